/*
 * Lets the user change the name or mobile of a stored car on the server, or delete it. onCreate
 * splits the three comma-separated preference lists (ids, names, mobiles) and shows the names in a
 * spinner; selecting an entry copies the matching id into carId and the matching name and mobile
 * into the two inputs. The update button sends carId with the edited inputs as "updatecar". The
 * delete button, after a confirmation dialog, sends carId as "delcar". Both tasks write the shared
 * reply field in the background and read it in onPostExecute, which opens Update and closes this
 * screen on a reply of 1.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class EditCar  extends Activity{

	EditText nameInput, mobileInput;

	
	SharedPreferences settings;
	SharedPreferences.Editor editor ;
	
	private ImageView backButton ;
	
	String [] ids;
	String [] names;
	String []mobiles;
	
	 private Spinner spinner1, spinner2;
     Integer selectedIndex;
	EditText edtxt; 
	
	 private String mycarid,mycarname,mymobile;
	 
	/**
	 * Values of the currently selected car, filled by the spinner listener; carId stays null until
	 * a selection happens.
	 */
	String carId,carName,carMobile ;
	 String reply;
		TextView statusText ;
		String pm="";
		/**
		 * Activity reference used as the dialog's context, since inside the click listener this
		 * refers to the listener object.
		 */
		final Context context = this;
		 @Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				
				setContentView(R.layout.editcar);
				
				  nameInput = (EditText) findViewById(R.id.tx1);
				    mobileInput = (EditText) findViewById(R.id.tx2);
				backButton = (ImageView) findViewById(R.id.bkbtn);	
				backButton.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						finish();				
					}
				});
				 edtxt = (EditText) findViewById(R.id.editText1);				
				statusText = (TextView) findViewById(R.id.textView4);
				settings = PreferenceManager.getDefaultSharedPreferences(EditCar.this);
				settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
				editor = settings.edit();
		// If any stored list is missing, the spinner stays empty and gets no listener. carId then
		// stays null, so the buttons only say that there is no car.
		try{
					 mycarid = settings.getString("mycarid", null); 
					 mycarname = settings.getString("mycarname", null); 
					 mymobile = settings.getString("mymobile", null); 
						 
					 
					 spinner1 = (Spinner) findViewById(R.id.sp1);
					 java.util.List<String> list = new ArrayList<String>();

					   ids=mycarid.split(",");
				       names=mycarname.split(",");
				       mobiles=mymobile.split(",");
		    	    	     	              	
		                    
		                    for (String element:names)
		                    {
		                    list.add(element);
		                    }
		                    
		                                                // Creating adapter for spinner
		                       ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, 
		                       android.R.layout.simple_spinner_item, list);
		                       
		                                 // Drop down layout style - list view with radio button
		                       dataAdapter
		                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                                 // attaching data adapter to spinner
		                       spinner1.setAdapter(dataAdapter);
		                       // The spinner calls onItemSelected once after the adapter is laid
		                       // out, for position 0, so the inputs show the first car without a
		                       // tap.
		                       spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		                    	   @Override
		                    	   public void onItemSelected(AdapterView<?> arg0, View arg1,
		                    	       int arg2, long arg3) {
		                    		   
		                    		        // One position indexes all three arrays, so they must
		                    		        // hold the same number of entries or a later position
		                    		        // throws here.
		                    		        carId = ids[spinner1.getSelectedItemPosition()];
		               		 		   carName = names[spinner1.getSelectedItemPosition()];
		               		 		   carMobile = mobiles[spinner1.getSelectedItemPosition()];           		 
		 		   nameInput.setText(carName);
			   mobileInput.setText(carMobile); 
		                    		    }
			   
		                    	   @Override
		                    	   public void onNothingSelected(AdapterView<?> arg0) {
		                    	   }
		                    	  });	
		                       
			}
			catch (Exception e) {}	
			
			                
			Button bs1 = (Button) findViewById(R.id.btnsndsms);
			bs1.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View arg0) {	
				  
				  // Checked before the request starts; when it returns true nothing is sent.
				  if (Update.noCar(getApplicationContext(), mobiles))
					  return;
				  statusText.setText("در حال اجرای درخواست");
					AsyncCallWS task = new AsyncCallWS();
					task.execute();				 
					
			  }
			});
	
			Button bs2 = (Button) findViewById(R.id.BtnDel);
			bs2.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View arg0) {	
			
				if (Update.noCar(getApplicationContext(), mobiles))
					return;
					
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					
					// set title
					alertDialogBuilder.setTitle("مطمئن هستید؟");
 
					// setCancelable(false) keeps back presses and outside taps from closing the
					// dialog, so one of the two buttons must be chosen.
					alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("حذف خودرو",
						  new DialogInterface.OnClickListener() {
						    // Only this button starts the delete; the negative one just closes the
						    // dialog.
						    public void onClick(DialogInterface dialog,int id) {		  
						    	statusText.setText("در حال اجرای درخواست");
								AsyncDeleteCarWS task = new AsyncDeleteCarWS();
								task.execute();
						    }
						  })
						.setNegativeButton("انصراف",new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						    }
						  });
	 
						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();
	 
						// show it
						alertDialog.show();
					

			  }
			});
 }
		 


		 private class AsyncCallWS extends AsyncTask<String, Void, Void> {
			    @Override
			    protected Void doInBackground(String... params) {
			    	// carid,mobile,name
			    	       
			    	reply =WebService.invoke(carId+","+mobileInput.getText().toString()+","+nameInput.getText().toString(),"updatecar");
							  			    	  return null;
					
			    }

			    @Override
			    protected void onPreExecute() {
			    }

			    @Override
			    protected void onPostExecute(Void result) {
			         try{
			        	 
					
					         
						           // A missing or non-numeric reply throws here and falls to the
						           // catch; only 1 counts as success.
						           if (Integer.valueOf(reply)==1) {

						        	   statusText.setText("درخواست انجام شد");
						        	   reply="" ;
						    	   
						        	   
						        	   // Update is started and this screen finished, so pressing
						        	   // back does not return to the old values.
						        	   Intent intent = new Intent(EditCar.this, Update.class);
										startActivity(intent);
										finish();	 
						       }  else {
						    	   statusText.setText("اشکال در اجرای درخواست");
						    }
			         }
			         catch (Exception e) {
						  // statusText keeps the in-progress text, because this catch only shows a
						  // toast.
						  Toast.makeText(getApplicationContext(),
				                    "خطا در اتصال", Toast.LENGTH_SHORT).show();
					}
			    } //end postexecute


			    @Override
			    protected void onProgressUpdate(Void... values) {
			    }
			}// end async call  
		 
		 
		 
		 
		 
		 	
		 private class AsyncDeleteCarWS extends AsyncTask<String, Void, Void> {
			    @Override
			    protected Void doInBackground(String... params) {
			    	// carid,0,0
			    	       
			    	reply =WebService.invoke(carId+","+"0"+","+"0","delcar");
							  			    	  return null;
					
			    }

			    @Override
			    protected void onPreExecute() {
			    }

			    @Override
			    protected void onPostExecute(Void result) {
			         try{
			        	 
					
					         
						           if (Integer.valueOf(reply)==1) {

						        	   statusText.setText("درخواست انجام شد");
						        	   reply="" ;
						    	   
						        	   
						        	   Intent intent = new Intent(EditCar.this, Update.class);
										startActivity(intent);
										finish();	 
						       }  else {
						    	   statusText.setText("اشکال در اجرای درخواست");
						    }
			         }
			         catch (Exception e) {
						  Toast.makeText(getApplicationContext(),
				                    "خطا در اتصال", Toast.LENGTH_SHORT).show();
					}
			    } //end postexecute


			    @Override
			    protected void onProgressUpdate(Void... values) {
			    }
			}// end async call  
		 
  
}
