/*
 * Shows the stored notes in a list and, when started with "Num" and "msg" extras, first saves the
 * message as a new note. The message's reply keywords are replaced by Persian labels. If more than
 * three characters remain, the note "number - message" is created, older rows are pruned relative
 * to the previously saved lastid, the list is refreshed and the new row id is stored back as
 * lastid. The database opened in onCreate is closed in onDestroy.
 */
package ir.fenlania.gps;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.example.mysms.NotesDbAdapter;

public class List extends ListActivity {

	 ListView listView;
	private NotesDbAdapter mDbHelper;
	SharedPreferences settings;
	SharedPreferences.Editor editor ;
	/**
	 * Row id read back from the "lastid" preference; it is 0 when that value is missing or not a
	 * number.
	 */
	Integer lastId=0;
	 private int mNoteNumber = 1;
	private ImageView backButton ;
	public static final int INSERT_ID = 1;
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.notepad_list);
	        mDbHelper = new NotesDbAdapter(this);
	        mDbHelper.open();
	        fillData();   
	        
	        
        	backButton = (ImageView) findViewById(R.id.bkbtn);	
			backButton.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();				
				}
			});
	        
	        settings = PreferenceManager.getDefaultSharedPreferences(List.this);
			settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
			editor = settings.edit();
	        
			String mynum="" ;String mymsg ="";
			try
			{
			// Without extras getExtras returns null, the lookup throws, and both strings stay
			// empty, so nothing is saved below.
			Bundle extras = getIntent().getExtras();
			mynum = extras.getString("Num");
			mymsg = extras.getString("msg");
			}
			catch (Exception e) {/* no extras*/}
			
			// Replacements run in this order, each on the result of the previous one; VIBRATE is
			// removed outright.
			mymsg=mymsg.replace("CONFIG OK", "تایید شد");
			mymsg=mymsg.replace("ACC", "تنظیم روشن شدن ");
			mymsg=mymsg.replace("SPEED", "تنظیم سرعت مجاز ");
			mymsg=mymsg.replace("VIBRATE", "");
			mymsg=mymsg.replace("KC", "تنظیم ارسال هشدارها ");
			mymsg=mymsg.replace("DY", " فعال کردن هشدارخاموشی خودرو");
			mymsg=mymsg.replace("TY", " غیرفعال کردن هشدارخاموشی خودرو");
			
			
			
			// Length is tested after the replacements, so a message that was only VIBRATE ends up
			// empty and is not stored.
			if (mymsg.length()>3)
			{
				 String mystr=mynum + " - "+mymsg;
				
				 try{
				 // On the first run valueOf(null) throws NumberFormatException, which gives 0 and
				 // a prune bound of -10.
				 lastId=Integer.valueOf(settings.getString("lastid", null)); }
				 catch (Exception e) {lastId=0; }
				 
					// deleteBefore receives the stored last id minus 10. For example, lastid 25 passes
					// 15.
					mDbHelper.deleteBefore(lastId-10);
			
				
				    String noteName =mystr;
			        mDbHelper.createNote(noteName, "");
			        fillData();
			        
			        // Saved after the insert so the next message prunes relative to this row;
			        // commit writes synchronously.
			        editor.putString("lastid", String.valueOf(mDbHelper.lastRowId()));
				    editor.commit();
				}
				
		
	    }
	 
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 mDbHelper.close();
	 }

	    private void fillData() {
	        // Get all of the notes from the database and create the item list
	        Cursor notesCursor = mDbHelper.fetchAllNotes();
	        // The activity manages the cursor's lifecycle, deactivating and requerying it along
	        // with the activity.
	        startManagingCursor(notesCursor);

	        String[] from = new String[]{"title"};
	        int[] to = new int[]{R.id.text1};
	      
	        // Now create an array adapter and set it to display using our row
	        SimpleCursorAdapter notes =
	            new SimpleCursorAdapter(this, R.layout.notes_row, notesCursor, from, to);
	        setListAdapter(notes);
	     
	    }
	
}
