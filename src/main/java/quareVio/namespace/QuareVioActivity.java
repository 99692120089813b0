/*
 * Checks a simply supported, uniformly loaded steel W-shape beam against inputs typed into seven
 * text fields. Every edit recomputes only the required shear and moment into requiredForce.
 * Entering the Results tab or pressing the button runs Calculate, which chains the check steps
 * through shared Double fields and the results builder and writes the result view at the end.
 * Section properties come from a SQLite WShapes table through the spinner selection. The unit menu
 * sets conversionFactor and unitSign, which scale lengths and moments only when text is formatted;
 * all arithmetic stays in inches and kips.
 */
package quareVio.namespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuareVioActivity extends Activity{
	/**
	 * Input fields parsed by GetVariables on every recalculation; any empty or non-numeric one
	 * stops the calculation with NumberFormatException.
	 */
	EditText elasticModulus,yieldStrength,ltb_Factor,beamLength,unbracedLength,uniformLoad,deflectionLimit;
	TextView result,prop1,prop2,requiredForce;
	
	List<String> shapesList;
	Spinner spinner;	
	ArrayAdapter<CharSequence> adapter;
	TabHost steelDesign;
	AdapterView.OnItemSelectedListener spinnerListener; 
	TabHost.OnTabChangeListener test;
	
	/**
	 * Menu item ids count up from Menu.FIRST, so they stay apart from the id 0 given to the unit
	 * submenu; _in and _ft continue the same sequence below.
	 */
	private static final int _help = Menu.FIRST;
	private static final int _info = Menu.FIRST +1;
	private static final int _settings = Menu.FIRST +2;
	/**
	 * Multiplies J wherever J appears in the Lr and Eq. F2-3 expressions; at 1 it leaves J
	 * unchanged.
	 */
	static final double c = 1;
	
	StringBuilder infos;
	StringBuilder results;
	
	/**
	 * Holds the title of the chosen unit menu item, which GetConversionFactor compares against
	 * "inch" and "feet".
	 */
	String selectedUnit;
	String unitSign;
	/**
	 * Set by ClassifySection; the limiting-length, design-strength and strength-check sections are
	 * printed only when it holds the F2 text.
	 */
	String designStrengthClause = null;
	/**
	 * Multiplier applied only at display time to values computed in inches, so 1.0 shows inches
	 * and about 1/12 shows feet.
	 */
	Double conversionFactor;
	private static final int _in = Menu.FIRST +3;
	private static final int _ft = Menu.FIRST +4;
		
	//variables...	
	Double L,Vu,Mu,w,Zx,E,Fy,h,Cb,defLim; 
	/**
	 * Section properties loaded by GetSectionProperties, plus rts, ho, Lp, Lr and Mn derived
	 * during Calculate.
	 */
	Double bf,tf,d,tw,ry,kdes,Ix,Iy,Sx,rts,ho,Lp,Lr,Lb,Mn,J,Cw;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Start in inches so the first display of required forces needs no menu selection.
        conversionFactor = 1.0;
        unitSign = "in";
        
        ImageView IV  = (ImageView) findViewById(R.id.test_image);
        IV.setImageResource(R.drawable.beam);
                
        elasticModulus = (EditText)findViewById(R.id.elasticModulus);
        yieldStrength = (EditText)findViewById(R.id.yieldStrength);
        ltb_Factor = (EditText)findViewById(R.id.ltbFactor);
        beamLength = (EditText)findViewById(R.id.beamLength);            
        unbracedLength = (EditText)findViewById(R.id.unbracedLength);
        uniformLoad = (EditText)findViewById(R.id.uniformLoad); 
        deflectionLimit = (EditText)findViewById(R.id.deflectionLimit);
        prop1 = (TextView)findViewById(R.id.prop1);
        prop2 = (TextView)findViewById(R.id.prop2);
        result = (TextView)findViewById(R.id.txtResult);	
        requiredForce = (TextView)findViewById(R.id.txtRequiredForces);
        spinner = (Spinner) findViewById(R.id.shapes);
                
        //tabhost
		TabHost steelDesign = (TabHost)findViewById(R.id.tabhost);
        steelDesign.setup();
        
        TabHost.TabSpec spec1 = steelDesign.newTabSpec("Input");
        spec1.setIndicator("Input", getResources().getDrawable(R.drawable.input_tab_icons));
        spec1.setContent(R.id.tab1);
        
        TabHost.TabSpec spec2 = steelDesign.newTabSpec("Properties");
        spec2.setIndicator("Properties", getResources().getDrawable(R.drawable.properties_tab_icons));
        spec2.setContent(R.id.tab2);
        
        TabHost.TabSpec spec3 = steelDesign.newTabSpec("Results");
        spec3.setIndicator("Results", getResources().getDrawable(R.drawable.results_tab_icons));
        spec3.setContent(R.id.tab3);
        
        steelDesign.addTab(spec1);
        steelDesign.addTab(spec2);
        steelDesign.addTab(spec3);
        
        // Fires on every tab switch; only the Results tab triggers the full check.
        steelDesign.setOnTabChangedListener(new TabHost.OnTabChangeListener() { public void onTabChanged (String tabId){            
                       // The full design check runs only on entering Results.
                       if (tabId == "Results")
                       {
                    	   CalculateOrPrompt();
                       }
         }});
        
        //textChangedListener
        TextChangedListener(elasticModulus);
        TextChangedListener(yieldStrength);
        TextChangedListener(ltb_Factor);
        TextChangedListener(beamLength);            
        TextChangedListener(unbracedLength);
        TextChangedListener(uniformLoad); 
        TextChangedListener(deflectionLimit);
        
        // Shows required forces for whatever text the fields hold when the screen opens.
        CalculateInitialRequirements();
		SetupInfoTab();		
		// Must run before GetSectionProperties, because it creates the database and fills the
		// spinner whose selected label that method queries.
		getDatabaseColumnSelection();		
		GetSectionProperties();
		
		
    }

    /**
     * Attaches a watcher that recomputes required forces on each character change; partial text
     * such as "" or "." fails parsing, which clears requiredForce and opens the prompt dialog
     * instead of leaving stale values.
     */
    void TextChangedListener(EditText edt){
    	edt.addTextChangedListener(new TextWatcher(){        	
    		public void afterTextChanged(Editable s) {
            	}        	
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            	}        	
            public void onTextChanged(CharSequence s, int start, int before, int count) {            		
            		try{			
            			CalculateInitialRequirements();
                	}catch(NumberFormatException nfe){
                		requiredForce.setText("");
                		ShowInfo("Please provide an input value","");
                	}
            	}   
    		});
    }  
    
  //Menu...
  	@Override 
  		public boolean onCreateOptionsMenu(Menu menu) { 

      		super.onCreateOptionsMenu(menu);
      			menu.add(0,_help,0,"User Guide").setIcon(android.R.drawable.ic_menu_help);   
      			menu.add(0,_info,0,"Info").setIcon(android.R.drawable.ic_menu_info_details);      			 
      			
      			 // The item titles "inch" and "feet" are read back as selectedUnit and must match
      			 // the strings GetConversionFactor compares, or the unit will not change.
      			 SubMenu sub = menu.addSubMenu(0,0,0,"Output Unit");
      			 sub.setIcon(android.R.drawable.ic_menu_preferences);
      			 sub.add(0,_in,0,"inch");
      			 sub.add(0,_ft,0,"feet");
      			 
      				return true;
  	 }
    
    
    @Override 
  	public boolean onOptionsItemSelected(MenuItem item) { 
  			super.onOptionsItemSelected(item);
            
  			switch(item.getItemId()) { 
            
  				case _help:{
            			ShowInfo(readTxt(),"User Guide");
            			return true; 
            	}	
            	case _info:{
        				StringBuilder sb = new StringBuilder();
        				sb.append("- Example Developer");
        				sb.append("\n- developer@mail.example");        				
        				
        				ShowInfo(sb.toString(),"Developer Info");
            			return true;
            	} 
            	  			
            	case _settings:{
        				
            			return true;
            	} 
  				  case _in:{
  					  
  					  // The item's title, not its id, is what selects the unit.
  					  selectedUnit = (String) item.getTitle();
		  				GetConversionFactor();
		  				// Reruns the whole check so displayed values pick up the new unit.
		  				CalculateOrPrompt();
  					  return true;
  				  }
  				  
  				  case _ft:{
  					  
  					 selectedUnit = (String) item.getTitle();
		  				GetConversionFactor();
		  				CalculateOrPrompt();
					  return true;
  				  }
        			            	      	        	        	
            }	
  			// Reached for ids not handled above, such as the submenu entry itself.
  			return false; 
  	} 
    
    /**
     * Wraps the text in a ScrollView so long content like the user guide stays readable; callers
     * pass an empty title for input prompts.
     */
    void ShowInfo(String InfoText,String InfoTitle){
        
        AlertDialog alertDialog = new AlertDialog.Builder(QuareVioActivity.this).create();
        ScrollView s_view = new ScrollView(getApplicationContext());
        TextView t_view = new TextView(getApplicationContext());
        t_view.setPadding(10, 10, 10, 10);
        t_view.setText(InfoText);
        t_view.setTextSize(16);
        s_view.addView(t_view);
        alertDialog.setTitle(InfoTitle); 
        alertDialog.setView(s_view);
        alertDialog.show();
    }     	
    
    /**
     * Builds the introduction and design-procedure text into the infos field and returns it as one
     * string.
     */
    public String SetupInfoTab(){
    	infos = new StringBuilder();
    	
    	infos.append("\nINTRODUCTION");
    	infos.append("\n");
    	infos.append("\nThe design implemented on this program are based on AISC Steel Construction Manual 13th edition.");
    	infos.append("\n");
    	infos.append("\nThis program is limited to the analysis and design of uniformly loaded simply supported beam with flange and web classified as compact.");
    	infos.append("\n");
    	infos.append("\nThe unit system provided in the Input tab should be in terms of inches.");
    	infos.append(" For E and Fy, use ksi. Use kip/in for w ");
    	infos.append("\n");
    	infos.append("\nDESIGN PROCEDURE"); 
		infos.append("\n");
		infos.append("\n1. Provide the neccessary design data on the Input tab.");
		infos.append("\n");
		infos.append("\n2. Tap the image."+"The required shear and moment will be displayed beside the image");
		infos.append("\n");
		infos.append("\n3. Use this value to select the shapes that will satisfy these requirements by refering to Table 3-10 of the AISC Manual.");				
		infos.append("\n");
		infos.append("\n4. Once a shape has been decided,tap the dropdown button in the Properties tab to select the shape.");
		infos.append("\n");
	
		return infos.toString();
    }
    
    /**
     * Copies the raw user_guide resource one byte at a time into memory; on an IOException it
     * returns whatever bytes were read before the failure, decoded with the platform default
     * charset.
     */
    private String readTxt() {
		InputStream inputStream = getResources().openRawResource(R.raw.user_guide);
		 
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		 
		int i;
		try {
		  i = inputStream.read();
		  while (i != -1)
		    {
		      byteArrayOutputStream.write(i);
		      i = inputStream.read();
		    }
		  inputStream.close();
		} catch (IOException e) {
		  e.printStackTrace();
		 
		}
		 
		return byteArrayOutputStream.toString();
	}
    
    void SetupTabs(){        	
    	  
    	
    }
    
    public void onImageClicked(View v){
    }
    
    public void onButtonClicked(View v){
    	CalculateOrPrompt();
    }
    
    /**
     * An empty or non-numeric field throws NumberFormatException from GetVariables, which clears
     * the result and shows a prompt.
     */
    void CalculateOrPrompt(){
    	try{
    		Calculate();
    	}catch(NumberFormatException nfe){
    		result.setText("");
    		ShowInfo("Please provide an input value","");
    	}
    }
    
    /**
     * Starts a fresh builder so repeated edits do not pile up text; it needs only the input
     * fields, not section properties.
     */
    void CalculateInitialRequirements(){
    	results = new StringBuilder();
    	GetVariables();
    	CalculateShearAndBending();
    }
    
    /**
     * Step order matters: ClassifySection sets h and designStrengthClause,
     * CalculateLimitingLengths sets rts, ho, Lp and Lr for CalculateDesignStrength, which sets the
     * factored Mn that CheckStrength compares and then writes the whole report, so CheckStrength
     * has to stay last.
     */
    void Calculate() {
    	results = new StringBuilder();
    	GetVariables();
    	CalculateShearAndBending();
    	ClassifySection();
		CalculateLimitingLengths();
		CalculateDesignStrength();
		CheckDeflection(); 
		CheckStrength();
    	
    }
    
    public void getDatabaseColumnSelection(){	    	
    	DataBaseHelper myDbHelper = new DataBaseHelper(QuareVioActivity.this);	    	
    	  try {
	  		// A failure to create the database is rethrown as an Error, which ends the activity
	  		// start.
	  		myDbHelper.createDataBase();
	  	} catch (IOException ioe) {	  		
	  		throw new Error("Unable to create database");	  		
	  	}
	  	 
	  	try {
	  		myDbHelper.openDataBase();
	  	}catch(SQLException sqle){
	  		throw sqle;	  			  		
	  	}
	  	
	    	SQLiteDatabase db = myDbHelper.getReadableDatabase();
	    	// Fetches every shape label in table order to fill the spinner.
	    	String query = "SELECT "+"AISC_MANUAL_LABEL"+" FROM "+"WShapes";
	    	Cursor cursor = db.rawQuery(query, null);
	    	
	    	shapesList = new ArrayList<String>();	    	
	    	if (cursor.moveToFirst()){
	    		// Inserted ahead of the table rows so it is the first and initially selected
	    		// entry; if the table has no rows the list stays empty and this entry is not
	    		// added.
	    		shapesList.add("W14X74");
	    		do
	    		{		    			
	    			shapesList.add(cursor.getString(0));
	    		}while(cursor.moveToNext());	    			   		
	    	}
	    	
	    	cursor.close();
	    	db.close();
	    	myDbHelper.close();
	    	
	    	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
	    		    this, android.R.layout.simple_spinner_item, shapesList);
	    	
		 	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  	 	
		 	spinner.setAdapter(dataAdapter);     	  	
	    	
	    	// Each new spinner selection reloads the section properties shown in the Properties
	    	// tab.
	    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		    	
		    	public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {	 	       
		 	        GetSectionProperties();	 	        
		 	    }
		 	 
		 	    public void onNothingSelected(AdapterView<?> arg0){
		 	    	
		 	     }
		    	
		    });
	    	
    }   
    
    /**
     * Opens the database without creating it, so getDatabaseColumnSelection must have run first.
     */
    public void GetSectionProperties(){
    	
    	//opens the database	    	
    		DataBaseHelper myDbHelper = new DataBaseHelper(QuareVioActivity.this);		    	
		    myDbHelper.openDataBase();
		  //selects the shape	    	
	    	String selectedItem = spinner.getSelectedItem().toString();
	    	
	    	SQLiteDatabase db = myDbHelper.getReadableDatabase(); 
	    	// Column positions in this SELECT fix the cursor indexes read below; index 0 is the
	    	// label and is not read back.
	    	String query = "SELECT AISC_MANUAL_LABEL,BF,TF,D,TW,KDES,IX,IY,SX,ZX,RY,J,CW "+
    		"FROM "+ "WShapes" +" WHERE " + "AISC_MANUAL_LABEL = ?";
	    	
	    	Cursor cursor = db.rawQuery(query, new String[]{selectedItem});
	    
	    	// If several rows share the label the last one wins; if none match, every property
	    	// keeps its previous value.
	    	if (cursor.moveToFirst()){
	    		do{
	    			bf = cursor.getDouble(1);
	    	    	tf = cursor.getDouble(2);
	    	    	d = cursor.getDouble(3);
	    	    	tw = cursor.getDouble(4);
	    	    	kdes = cursor.getDouble(5);
	    	    	Ix = cursor.getDouble(6);
	    	    	Iy = cursor.getDouble(7);
	    	    	Sx = cursor.getDouble(8);
	    	    	Zx = cursor.getDouble(9);
	    	    	ry = cursor.getDouble(10);
	    	    	J = cursor.getDouble(11);
	    	    	Cw = cursor.getDouble(12);
	    			
	    		}while(cursor.moveToNext());	    			   		
	    	}
	    	
	    	cursor.close();
	    	db.close();
	    	myDbHelper.close();
	    	    	 	
	    	//string formats for display
	    	String _bf = "\n"+"bf = "+bf;	    	
	    	String _tf = "\n"+"tf = "+tf;	    	
	    	String _d = "\n"+"d = "+d;	    	
	    	String _tw = "\n"+"tw = "+tw;    	
	    	String _ix = "\n"+"Ix = "+Ix;	    	
	    	String _iy = "\n"+"Iy = "+Iy;
	    	
	    	StringBuilder _prop2 = new StringBuilder();	    	
	    	_prop2.append("\n"+"Sx = "+Sx);
	    	_prop2.append("\n"+"Zx = "+Zx);
	    	_prop2.append("\n"+"ry = "+ry);
	    	_prop2.append("\n"+"k = "+kdes);
	    	_prop2.append("\n"+"Cw = "+Cw);
	    	_prop2.append("\n"+"J = "+J);
	    	
	    	prop1.setText(_bf+_tf+_d+_tw+_ix+_iy);
	    	prop2.setText(_prop2.toString());
	    	
    }
    
    
    public boolean databaseExist(){
	  	 // Checks for the database file at a fixed path under this package's data directory.
	  	 String DB_PATH = "/data/data/quareVio.namespace/databases/";
	     String DB_NAME ="AISC13thShapes.db3";
	  	 File dbFile = new File(DB_PATH + DB_NAME);
	
	  	 return dbFile.exists();
	  	
    }
   
   
    /**
     * Each parse throws NumberFormatException on empty or non-numeric text; fields parsed before
     * the failing one keep their new values.
     */
    public void GetVariables(){    	 	  	
    	Cb =  new Double(ltb_Factor.getText().toString()); 
    	L = new Double(beamLength.getText().toString());    	
    	Lb = new Double(unbracedLength.getText().toString());   	
    	w = new Double(uniformLoad.getText().toString());
    	E =  new Double(elasticModulus.getText().toString());
    	Fy =  new Double(yieldStrength.getText().toString());
    	defLim = new Double(deflectionLimit.getText().toString());
    	
    }
    
    /**
     * Only the titles "inch" and "feet" change the unit; any other value leaves the previous
     * factor and sign in place.
     */
    void GetConversionFactor(){    	
    	    	
    	if (selectedUnit == "inch")
    	{
    		conversionFactor = 1.0;
    		unitSign = "in";
    	}
    	else if (selectedUnit == "feet")
    	{
    		// Divides by 12, so Lp = 120 in shows as 10 ft and a moment of 720 kip-in shows as 60
    		// kip-ft.
    		conversionFactor = 0.083333333;
    		unitSign = "ft";
    	}    	
    }
    
    
     /**
      * Uses simply supported beam formulas Vu = wL/2 and Mu = wL²/8; with w = 0.1 kip/in and L =
      * 240 in, Vu = 12 kip and Mu = 720 kip-in. Shear is never scaled since it is in kips only.
      */
     void CalculateShearAndBending(){
    	Vu = w * L/2;
	    Mu = w * Math.pow(L,2)/8; 
	    
	    results.append("");
	    results.append("\n"+"REQUIRED CAPACITY:");
	    results.append("\n"+"V = " + new DecimalFormat("#.##").format(Vu)+" kip");
	    results.append("\n"+"M = " + new DecimalFormat("#.##").format(conversionFactor*Mu)+" kip-"+unitSign);
	    
	    String _Vu = "\n"+"V = " + new DecimalFormat("#.##").format(Vu)+" kip";
	    String _Mu = "\n"+"M = " + new DecimalFormat("#.##").format(conversionFactor*Mu)+" kip-"+unitSign;
	    
    	requiredForce.setText(_Vu+_Mu);
    }
    
    /**
     * Computes h = d − 2·kdes, flange ratio bf/(2tf) and web ratio h/tw, and compares them with
     * the compact limits 0.38√(E/Fy) and 3.76√(E/Fy); with E = 29000 and Fy = 50, √580 ≈ 24.08
     * gives limits 9.15 and 90.55. A ratio equal to its limit counts as compact but prints with
     * "<".
     */
    void ClassifySection(){ 
    	h = d - (2.0 * kdes);
    	Double b_tf = bf/(2.0 * tf);
    	Double h_tw = h / tw;
    	String flangeClass;
    	String webClass;
    	String flangeClassification;
    	String webClassification;
    	    	
    	Double lambda_pf =  0.38 * Math.sqrt(E / Fy); //compact
    	Double lambda_pw =  3.76 * Math.sqrt(E / Fy); //compact
    	//flange...
    	if(b_tf <= lambda_pf){
    		flangeClass = "compact";		
    		flangeClassification = new DecimalFormat("#.##").format(b_tf)+" < "+ new DecimalFormat("#.##").format(lambda_pf)+" ("+flangeClass+" flange)";
    		}
    		else {
    		flangeClass = "non-compact";
    		flangeClassification = new DecimalFormat("#.##").format(b_tf)+" > "+new DecimalFormat("#.##").format(lambda_pf)+" ("+flangeClass+" flange)"; 
    		}
    	//web...
    	if(h_tw <= lambda_pw){
    		webClass = "compact";
    		webClassification = new DecimalFormat("#.##").format(h_tw)+" < "+ new DecimalFormat("#.##").format(lambda_pw)+" ("+webClass+" web)";
    		}
    	else {
    		webClass = "non-compact";
    		webClassification =  new DecimalFormat("#.##").format(h_tw)+" > "+ new DecimalFormat("#.##").format(lambda_pw)+" ("+webClass+" web)";
    		}
    	//if both flange and web are compact...
    	if(flangeClass == "compact" && webClass == "compact")
    		designStrengthClause = "Design strength as per F2";    	
    	else if (flangeClass == "non-compact" && webClass == "compact")
    		designStrengthClause = "Design strength as per F3";  
    	else if (flangeClass == "slender" && webClass == "compact")
    		designStrengthClause = "Design strength as per F3";  
    	else if (webClass == "non-compact")
    		designStrengthClause = "Design strength as per F4";    			
    	
    	results.append("\n");    	
    	results.append("\n"+"CLASSIFICATION CHECK:");
    	results.append("\n"+flangeClassification);
    	results.append("\n"+webClassification);
    	results.append("\n"+designStrengthClause);    	
    	
    } 
    
    /**
     * Computes ho = d − tf, rts = √(Iy·ho/(2Sx)) and Lp = 1.76·ry·√(E/Fy), so ry = 2.0 in with
     * E/Fy = 580 gives Lp ≈ 84.8 in. Lr is the product of Lr1, Lr2 and √(Lr3 + 1). All values are
     * computed whatever the clause; only the printing depends on it.
     */
    @override
    void CalculateLimitingLengths(){
    	// eq f2-5..
    	ho = d - tf;    	 
    	rts = Math.sqrt(Iy *ho/(2.0 * Sx));    	
    	Lp = 1.76 *ry * Math.sqrt(E/Fy);
    	
    	// eq F2-6; find Lr...    	
    	Double Lr1 = 1.95 * rts * (E/(0.7 * Fy));
    	Double Lr2 = Math.sqrt((J * c)/(Sx *ho));
    	Double Lr3 = Math.sqrt(6.76 * Math.pow((0.7 * Fy * Sx *ho)/(E * J * c),2)+1);    	    	
    	Lr = Lr1 *Lr2 * Math.sqrt(Lr3+1);
    	
    	if (designStrengthClause == "Design strength as per F2")
    	{
    		results.append("\n");
    		results.append("\n"+"LIMITING LENGTHS:");    		    		
    		results.append("\n"+"Lb = " + new DecimalFormat("#.##").format(conversionFactor*Lb)+" "+unitSign);
    		results.append("\n"+"Lp = " + new DecimalFormat("#.##").format(conversionFactor*Lp)+" "+unitSign+"      -->Eq. (F2-5)");
    		results.append("\n"+"Lr = " + new DecimalFormat("#.##").format(conversionFactor*Lr)+" "+unitSign+"      -->Eq. (F2-6)");
    	}    	    	
    	
    }
    
    /**
     * Chooses Mn by comparing Lb with Lp and Lr: plastic Mp = Fy·Zx, Cb-scaled linear
     * interpolation, or the elastic buckling expression. Mn is then capped at Mp and multiplied by
     * 0.9. Example: Fy = 50, Zx = 100 gives Mp = 5000; with Lp = 80, Lr = 240, Lb = 160, Cb = 1
     * and Sx = 90, Mn = 5000 − 1850·0.5 = 4075 and the factored value is 3667.5 kip-in.
     */
    @override
    void CalculateDesignStrength(){
    	String equationReference = null;
    	Double Mp;
    	Mn = null;
    	Mp = Fy * Zx;
    	    	
    	if (Lb <= Lp){    		
    		equationReference = "      -->Eq. (F2-1)";
    		Mn = Mp;    		
    		}    	
    	else if  (Lp < Lb && Lb < Lr){
    		equationReference = "      -->Eq. (F2-2)";
    		Mn = Cb*(Mp - (Mp - 0.7 * Fy *Sx) * ((Lb-Lp)/(Lr-Lp)));
    		}    	
    	else if (Lb > Lr){
    		equationReference = "      -->Eq. (F2-3)";
    		Mn = Cb * (Math.pow(Math.PI ,2) * E/Math.pow((Lb/rts),2))* Math.sqrt(1+0.078*(J * c)/(Sx * ho)*Math.pow((Lb/rts),2))*Sx;    		
    		}
   
    	// The cap also relabels the result as Eq. F2-1, since Cb above 1 can push the interpolated
    	// or elastic value past Mp.
    	if (Mn > Mp){  		
    		equationReference = "      -->Eq. (F2-1)";
    		Mn = Mp;
    		}
    		
    	Mn = Mn * 0.9; //kip-inch    	
    	
    	if (designStrengthClause == "Design strength as per F2")
    	{    		    		
    		results.append("\n");
    		results.append("\n"+"DESIGN STRENGTH:");
    		results.append("\n"+"\u03a6Mn = " + new DecimalFormat("#.##").format(conversionFactor*Mn)+" kip-"+unitSign+equationReference);    		
    	}    	    	
    	
    }
    
    /**
     * Allowed deflection is L/defLim and actual is 5wL⁴/(384·E·Ix); L = 240, defLim = 360, w =
     * 0.1, E = 29000 and Ix = 800 give 0.667 in allowed against about 0.186 in actual, so the
     * check passes. The local deflectionLimit here is a number in inches, not the input field, and
     * this section is printed for every clause.
     */
    @override
    void CheckDeflection(){
    	
    	Double deflectionLimit = L/defLim;
    	Double actualDeflection = (5.0 * w * Math.pow(L,4))/(384.0 * E * Ix);    	
    	
    	String _deflectionLimit = new DecimalFormat("#.###").format(conversionFactor*deflectionLimit);
    	String _actualDeflection = new DecimalFormat("#.###").format(conversionFactor*actualDeflection);    		
    	String deflectionCheck;
    	    	
    	if (actualDeflection <= deflectionLimit){
    		deflectionCheck = _actualDeflection+" "+unitSign+" < " +_deflectionLimit+" "+unitSign+" (Passed)";
    		}
    	else{
    		deflectionCheck = _actualDeflection+" "+unitSign+" > " +_deflectionLimit+" "+unitSign+" (Failed)";
    		}
    		
    	results.append("\n");
    	results.append("\n"+"DEFLECTION CHECK:");
    	results.append("\n"+deflectionCheck);
    	    	
    }
    
    /**
     * Compares the required Mu against Mn, which is already multiplied by 0.9; both are in kip-in
     * and are scaled only for display.
     */
    @override
    void CheckStrength(){
    	String strengthCheck;
    	
    	if (Mu <= Mn){
    		strengthCheck = new DecimalFormat("#.##").format(conversionFactor*Mu)+" kip-"+unitSign+" < " + new DecimalFormat("#.##").format(conversionFactor*Mn)+" kip-"+unitSign+" (Passed)";
    		}
    	else{
    		strengthCheck = new DecimalFormat("#.##").format(conversionFactor*Mu)+" kip-"+unitSign+" > " + new DecimalFormat("#.##").format(conversionFactor*Mn)+" kip-"+unitSign+" (Failed)";
    		}
    	
    	if (designStrengthClause == "Design strength as per F2")
    	{
    	results.append("\n");
    	results.append("\n"+"STRENGTH CHECK:");
    	results.append("\n"+strengthCheck);
    	}
    	// The full report reaches the screen only here, which is why this step ends Calculate.
    	result.setText(results.toString());
    	
    }
    
    void CheckShearStrength(){
    	
    }
    
}
