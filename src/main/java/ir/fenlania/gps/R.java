package ir.fenlania.gps;

public final class R {
	public static final class attr {
		public static final int disableSoftKeyboard = 0x7f010008;
		public static final int displayDescription = 0x7f010007;
		public static final int displayMonthNames = 0x7f010005;
		public static final int maxYear = 0x7f010001;
		public static final int minYear = 0x7f010000;
		public static final int selectedDay = 0x7f010004;
		public static final int selectedMonth = 0x7f010003;
		public static final int selectedYear = 0x7f010002;
		public static final int yearRange = 0x7f010006;
	}
	public static final class color {
		public static final int accent=0x7f040003;
		public static final int black=0x7f040004;
		public static final int jet=0x7f040005;
		public static final int oil=0x7f040006;
		public static final int monsoon=0x7f040007;
		public static final int jumbo=0x7f040008;
		public static final int aluminum=0x7f040009;
		public static final int base=0x7f04000a;
		public static final int iron=0x7f04000b;
		public static final int white=0x7f04000c;
		public static final int primary=0x7f040000;
		public static final int primary_dark=0x7f040001;
		public static final int primary_darker=0x7f040002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
	}
	public static final class drawable {
		public static final int a0=0x7f020000;
		public static final int a1=0x7f020001;
		public static final int a10=0x7f020002;
		public static final int a101=0x7f020003;
		public static final int a102=0x7f020004;
		public static final int a103=0x7f020005;
		public static final int a11=0x7f020006;
		public static final int a2=0x7f020007;
		public static final int a200=0x7f020008;
		public static final int a3=0x7f020009;
		public static final int a4=0x7f02000a;
		public static final int a5=0x7f02000b;
		public static final int a6=0x7f02000c;
		public static final int a7=0x7f02000d;
		public static final int a8=0x7f02000e;
		public static final int a9=0x7f02000f;
		public static final int aloff=0x7f020010;
		public static final int alon=0x7f020011;
		public static final int bk=0x7f020012;
		public static final int blue_bg=0x7f020013;
		public static final int engraved_bg=0x7f020014;
		public static final int fl1=0x7f020015;
		public static final int fl2=0x7f020016;
		public static final int gray_bg=0x7f020017;
		public static final int ic_launcher=0x7f020018;
		public static final int icon_back=0x7f020019;
		public static final int icon_menu=0x7f02001a;
		public static final int logo=0x7f02001b;
		public static final int mnu=0x7f02001c;
		public static final int off=0x7f02001d;
		public static final int on=0x7f02001e;
	}
	public static final class id {
		public static final int BtnDel=0x7f080018;
		public static final int Btnsign=0x7f08002c;
		public static final int TextView01=0x7f080016;
		public static final int baddcar=0x7f08002e;
		public static final int bkbtn=0x7f080003;
		public static final int btn0=0x7f08004a;
		public static final int btn1=0x7f080036;
		public static final int btn10=0x7f08003f;
		public static final int btn11=0x7f080040;
		public static final int btn12=0x7f080041;
		public static final int btn13=0x7f080034;
		public static final int btn14=0x7f080035;
		public static final int btn2=0x7f080037;
		public static final int btn3=0x7f080038;
		public static final int btn4=0x7f080039;
		public static final int btn5=0x7f08003a;
		public static final int btn6=0x7f08003b;
		public static final int btn7=0x7f08003c;
		public static final int btn8=0x7f08003d;
		public static final int btn9=0x7f08003e;
		public static final int btnA=0x7f08004b;
		public static final int btnB=0x7f08004c;
		public static final int btnC=0x7f08004d;
		public static final int btnedit=0x7f08002f;
		public static final int btnps2=0x7f080033;
		public static final int btnsndsms=0x7f080014;
		public static final int btnupd=0x7f08002b;
		public static final int btnupdate=0x7f080028;
		public static final int btnupdate2=0x7f08000a;
		public static final int button1=0x7f080059;
		public static final int button2=0x7f08005b;
		public static final int button22=0x7f08005d;
		public static final int button3=0x7f08005f;
		public static final int button4=0x7f080061;
		public static final int button40=0x7f080063;
		public static final int button400=0x7f080065;
		public static final int button5=0x7f080067;
		public static final int button6=0x7f080069;
		public static final int button7=0x7f08006b;
		public static final int button8=0x7f08006d;
		public static final int button9=0x7f08006f;
		public static final int dayNumberPicker=0x7f080054;
		public static final int descriptionTextView=0x7f080055;
		public static final int dividerHeaderBottom=0x7f080005;
		public static final int dpk1=0x7f080021;
		public static final int editText1=0x7f080013;
		public static final int editText2=0x7f08002a;
		public static final int edt1=0x7f080024;
		public static final int edt3=0x7f080025;
		public static final int edt4=0x7f080026;
		public static final int edt5=0x7f080027;
		public static final int header=0x7f080001;
		public static final int header_vertical_divider_1=0x7f080002;
		public static final int imageView1=0x7f080029;
		public static final int list=0x7f080073;
		public static final int menuPanel=0x7f080056;
		public static final int menu_item_divider_1=0x7f080058;
		public static final int menu_item_divider_2=0x7f08005a;
		public static final int menu_item_divider_22=0x7f08005c;
		public static final int menu_item_divider_3=0x7f08005e;
		public static final int menu_item_divider_4=0x7f080060;
		public static final int menu_item_divider_40=0x7f080062;
		public static final int menu_item_divider_400=0x7f080064;
		public static final int menu_item_divider_5=0x7f080066;
		public static final int menu_item_divider_6=0x7f080068;
		public static final int menu_item_divider_7=0x7f08006a;
		public static final int menu_item_divider_8=0x7f08006c;
		public static final int menu_item_divider_9=0x7f08006e;
		public static final int menu_title_1=0x7f080057;
		public static final int mnbtn=0x7f080070;
		public static final int monthNumberPicker=0x7f080053;
		public static final int mypas=0x7f080020;
		public static final int mypm=0x7f08000b;
		public static final int p01=0x7f080032;
		public static final int p02=0x7f080031;
		public static final int radio0=0x7f08001b;
		public static final int radio00=0x7f080044;
		public static final int radio1=0x7f08001c;
		public static final int radio10=0x7f080045;
		public static final int radio2=0x7f08001d;
		public static final int radio20=0x7f080046;
		public static final int radio3=0x7f08001e;
		public static final int radio30=0x7f080047;
		public static final int radio4=0x7f08001f;
		public static final int radio40=0x7f080048;
		public static final int radio5=0x7f080042;
		public static final int radio50=0x7f080049;
		public static final int radioGroup1=0x7f08001a;
		public static final int radioGroup2=0x7f080043;
		public static final int s1=0x7f080006;
		public static final int s2=0x7f080007;
		public static final int s3=0x7f080008;
		public static final int s4=0x7f080009;
		public static final int s5=0x7f08004e;
		public static final int s6=0x7f08004f;
		public static final int s7=0x7f080050;
		public static final int s8=0x7f080051;
		public static final int scrollView1=0x7f080019;
		public static final int slidingPanel=0x7f080000;
		public static final int sp1=0x7f080011;
		public static final int sp2=0x7f080012;
		public static final int spinner1=0x7f080071;
		public static final int text1=0x7f08002d;
		public static final int textView1=0x7f080004;
		public static final int textView2=0x7f080010;
		public static final int textView3=0x7f08000d;
		public static final int textView4=0x7f08000f;
		public static final int textView5=0x7f080030;
		public static final int timePicker1=0x7f080022;
		public static final int timePicker2=0x7f080023;
		public static final int toggleButton1=0x7f08000c;
		public static final int toggleButton2=0x7f08000e;
		public static final int tx1=0x7f080015;
		public static final int tx2=0x7f080017;
		public static final int webView1=0x7f080072;
		public static final int yearNumberPicker=0x7f080052;
	}
	public static final class layout {
		public static final int addcar=0x7f030000;
		public static final int alarm=0x7f030001;
		public static final int charge=0x7f030002;
		public static final int editcar=0x7f030003;
		public static final int frm1=0x7f030004;
		public static final int frm2=0x7f030005;
		public static final int frm3=0x7f030006;
		public static final int info=0x7f030007;
		public static final int login=0x7f030008;
		public static final int main=0x7f030009;
		public static final int notepad_list=0x7f03000a;
		public static final int notes_row=0x7f03000b;
		public static final int pass=0x7f03000c;
		public static final int setcar=0x7f03000d;
		public static final int setmycar=0x7f03000e;
		public static final int settime=0x7f03000f;
		public static final int setting=0x7f030010;
		public static final int sign=0x7f030011;
		public static final int sl_persian_date_picker=0x7f030012;
		public static final int slide=0x7f030013;
		public static final int update=0x7f030014;
	}
	public static final class string {
		public static final int app_name=0x7f060000;
		public static final int description=0x7f060006;
		public static final int item_1=0x7f060002;
		public static final int item_2=0x7f060003;
		public static final int item_3=0x7f060004;
		public static final int menu_insert=0x7f060005;
		public static final int menu_title=0x7f060001;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f070000;
		public static final int AppTheme=0x7f070001;
	}
	public static final class styleable {
		public static final int[] PersianDatePicker = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008
		};
		public static final int PersianDatePicker_disableSoftKeyboard = 8;
		public static final int PersianDatePicker_displayDescription = 7;
		public static final int PersianDatePicker_displayMonthNames = 5;
		public static final int PersianDatePicker_maxYear = 1;
		public static final int PersianDatePicker_minYear = 0;
		public static final int PersianDatePicker_selectedDay = 4;
		public static final int PersianDatePicker_selectedMonth = 3;
		public static final int PersianDatePicker_selectedYear = 2;
		public static final int PersianDatePicker_yearRange = 6;
	};
}
