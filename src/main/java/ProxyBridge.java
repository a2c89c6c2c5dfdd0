/*
 * Wraps one Open4GL application-server connection and sends every call through a single generic
 * entry point, gp_asWrapper on the CyberTrack proxy. Each retrieve method builds the same
 * four-column InputParameters table: a first row carries the procedure name, then one row per
 * caller-supplied parameter, tagged with a table name and a record id. The output graph is read
 * back as name/value rows, either flattened into one map or nested by table and record id. A
 * constructor must run first to create the MIPS proxy and, from it, the CyberTrack proxy that all
 * four retrieve methods use; releaseConnection frees both.
 */
import com.progress.open4gl.ProDataGraph;
import com.progress.open4gl.ProDataGraphHolder;
import com.progress.open4gl.ProDataGraphMetaData;
import com.progress.open4gl.ProDataObject;
import com.progress.open4gl.ProDataObjectMetaData;
import com.progress.open4gl.javaproxy.Connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProxyBridge {

	/**
	 * Root proxy built directly on the connection; it is also the factory for cbtObject.
	 */
	protected MIPS mipsObject;
	/**
	 * Proxy whose gp_asWrapper method all four retrieve methods call; it is created from
	 * mipsObject, so it is valid only while that object is.
	 */
	protected CyberTrack cbtObject;
	
	public MIPS getMipsObject() {
		return mipsObject;
	}
	
	/**
	 * Opens the connection with a fixed option string and creates both proxies; any connect or
	 * login failure surfaces as one of the declared exceptions, and no field is left half set for
	 * the caller to use.
	 */
	public ProxyBridge(String appServerURL, String username, String password) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.ConnectException, com.progress.open4gl.SystemErrorException, java.io.IOException  
	{
		
		// The fourth argument is a backslash-separated list of connection options passed through
		// unchanged to the server.
		Connection conn = new Connection(appServerURL, username, password, "\\DirectUserLogin=YES\\UnEncryptedPassword=YES\\CyberTrack=YES");
		// Makes calls wait when the server is busy instead of failing straight away.
		conn.setWaitIfBusy();
		//Create the MIPS object
		 mipsObject = new MIPS(conn);
	     // Must follow the MIPS construction, because the CyberTrack proxy is obtained from it.
	     cbtObject = mipsObject.createAO_CyberTrack();
	  }

	/**
	 * Same as the three-argument constructor except that the option string also sets
	 * AutoLoginSession to YES or NO from the flag; the other options are identical.
	 */
	public ProxyBridge(String appServerURL, String username, String password, boolean autoLoginSession) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.ConnectException, com.progress.open4gl.SystemErrorException, java.io.IOException  
	{
		Connection conn;
		if (autoLoginSession) {
			conn = new Connection(appServerURL, username, password, "\\AutoLoginSession=YES\\DirectUserLogin=YES\\UnEncryptedPassword=YES\\CyberTrack=YES");
		}
		else {
			conn = new Connection(appServerURL, username, password, "\\AutoLoginSession=NO\\DirectUserLogin=YES\\UnEncryptedPassword=YES\\CyberTrack=YES");
		}
		conn.setWaitIfBusy();
		//Create the MIPS object
		 mipsObject = new MIPS(conn);
	     cbtObject = mipsObject.createAO_CyberTrack();
	  }
	
	/**
	 * Releases the MIPS proxy first, then the CyberTrack proxy; after this, any retrieve call on
	 * this instance uses released proxies.
	 */
	public void releaseConnection() throws com.progress.open4gl.Open4GLException, com.progress.open4gl.SystemErrorException
	{
		mipsObject._release();  
		cbtObject._release();
		
	}
	

	/**
	 * Sends method plus the flat params map, with every parameter row tagged with the same
	 * tableName and recordId, and returns all output rows as a single
	 * ParameterName-to-ParameterValue map. Values in params must be Strings or the cast throws
	 * ClassCastException. An empty params map still sends the procedure-name row. For example,
	 * params {Barcode=X} with tableName BloodBag and recordId 0 produces two input rows:
	 * (SpecificSite, 0, ProcedureName, method) and (BloodBag, 0, Barcode, X).
	 */
	public HashMap retrieveSingleObject(String method, HashMap params, String tableName, Integer recordId) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.RunTime4GLException, com.progress.open4gl.SystemErrorException, java.lang.Exception
	{
		HashMap<String, String> outputParametersAsHash = new HashMap<String, String>();
		ProDataGraphHolder hTTOutput = new ProDataGraphHolder();
		//Create the Schema for our input ProDataGraph parameter
		ProDataGraphMetaData dgMetaData =  new ProDataGraphMetaData("anonymous");
		
		// One table schema with four fields, matching the count in the second argument; the same
		// layout is rebuilt in each retrieve method.
		ProDataObjectMetaData cbtMetaData = new ProDataObjectMetaData("InputParameters",
		4, true, 0, null, null, null);
		cbtMetaData.setFieldMetaData (1,"TableName", 0, 1, 0, 0);
		// RecordId uses a different type code from the three string fields, matching the setInt
		// calls used for it below; the fifth argument runs 0 to 3 in field order.
		cbtMetaData.setFieldMetaData (2,"RecordId", 0, 4, 1, 0);
		cbtMetaData.setFieldMetaData (3,"ParameterName", 0, 1, 2, 0);
		cbtMetaData.setFieldMetaData (4,"ParameterValue", 0, 1, 3, 0);

		dgMetaData.addTable (cbtMetaData);
		
		//Create the ProDataGraph input parameter		
		ProDataGraph inputGraph = new ProDataGraph (dgMetaData);
		ProDataObject pdo = inputGraph.createProDataObject ("InputParameters");
		// The first row always names the procedure to run, under table SpecificSite with record id
		// 0, ahead of all parameter rows.
		pdo.setString("TableName", "SpecificSite");
		pdo.setInt("RecordId", 0);
		pdo.setString("ParameterName", "ProcedureName");
		pdo.setString("ParameterValue", method);
		inputGraph.addProDataObject (pdo);
		
		// HashMap iteration order is unspecified, so the order of the parameter rows after the
		// first one is not fixed.
		Set set = params.keySet();
		Iterator iter = set.iterator();
		while(iter.hasNext()) {
		   String key = (String)iter.next();
		   String val = (String)params.get(key);
		   
		   ProDataObject dataRow = inputGraph.createProDataObject ("InputParameters");
		   dataRow.setString("TableName", tableName);
		   dataRow.setInt("RecordId", recordId);
		   dataRow.setString("ParameterName", key);
		   dataRow.setString("ParameterValue", val);
		   inputGraph.addProDataObject (dataRow);
		}
				
		//Execute the ABL method
		cbtObject.gp_asWrapper(inputGraph, hTTOutput);
		
		ProDataGraph graphOut = hTTOutput.getProDataGraphValue (); 
		// Marks the returned rows as unchanged before they are read.
		graphOut.acceptChanges();
		
		String[] tableNames = graphOut.getTableNames ();
		// Rows from every output table are merged; the table name is ignored here.
		for (String tableNameOut: tableNames) {
			List proDataObjects = graphOut.getProDataObjects (tableNameOut);
			Iterator listIter = proDataObjects.iterator();
			while (listIter.hasNext ()) {
				ProDataObject outObj = (ProDataObject) listIter.next ();
				String objParameterName = outObj.getString("ParameterName");
				String objParameterValue = outObj.getString("ParameterValue");
				// A name that appears in more than one row or table keeps only the value of the
				// last row read, so duplicates silently overwrite one another.
				outputParametersAsHash.put(objParameterName, objParameterValue);
			}
		}
		return outputParametersAsHash;
	}
	
	/**
	 * Takes a three-level map, table name to record-id string to (parameter name to value), and
	 * sends one row per innermost entry, so several records across several tables can go in one
	 * call. Record-id keys must parse as int, or Integer.parseInt throws NumberFormatException
	 * before anything is sent. Example: {Ward={3={Name=A, Bed=2}}} yields two parameter rows,
	 * (Ward, 3, Name, A) and (Ward, 3, Bed, 2), after the procedure-name row. Output is flattened
	 * exactly as in retrieveSingleObject.
	 */
	public HashMap retrieveObjectFullInput(String method, HashMap params) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.RunTime4GLException, com.progress.open4gl.SystemErrorException, java.lang.Exception
	{
		HashMap<String, String> outputParametersAsHash = new HashMap<String, String>();
		ProDataGraphHolder hTTOutput = new ProDataGraphHolder();
		//Create the Schema for our input ProDataGraph parameter
		ProDataGraphMetaData dgMetaData =  new ProDataGraphMetaData("anonymous");
		
		ProDataObjectMetaData cbtMetaData = new ProDataObjectMetaData("InputParameters",
		4, true, 0, null, null, null);
		cbtMetaData.setFieldMetaData (1,"TableName", 0, 1, 0, 0);
		cbtMetaData.setFieldMetaData (2,"RecordId", 0, 4, 1, 0);
		cbtMetaData.setFieldMetaData (3,"ParameterName", 0, 1, 2, 0);
		cbtMetaData.setFieldMetaData (4,"ParameterValue", 0, 1, 3, 0);

		dgMetaData.addTable (cbtMetaData);
		
		//Create the ProDataGraph input parameter		
		ProDataGraph inputGraph = new ProDataGraph (dgMetaData);
		ProDataObject pdo = inputGraph.createProDataObject ("InputParameters");
		pdo.setString("TableName", "SpecificSite");
		pdo.setInt("RecordId", 0);
		pdo.setString("ParameterName", "ProcedureName");
		pdo.setString("ParameterValue", method);
		inputGraph.addProDataObject (pdo);
		
		Set set = params.keySet();
		Iterator iter = set.iterator();
		while(iter.hasNext()) {
		   String tableName = (String) iter.next();
		   // Each value must itself be a HashMap keyed by record-id strings, otherwise this cast
		   // throws.
		   HashMap table = (HashMap) params.get(tableName);
		   System.out.println("TableName" + tableName);
		   Set set2 = table.keySet();
		   Iterator iter2 = set2.iterator();
		   while (iter2.hasNext()) {
			   String recordIdString = (String) iter2.next();
			   // Parsed once per record, then reused for every field row of that record.
			   Integer recordId = Integer.parseInt(recordIdString);
			   System.out.println("RecordId" + recordIdString);
			   HashMap recordContents = (HashMap) table.get(recordIdString);
			   Set set3 = recordContents.keySet();
			   Iterator iter3 = set3.iterator();
			   while(iter3.hasNext()){
		    	 String key = (String)iter3.next();
				 String val = (String)recordContents.get(key);
				   
				 ProDataObject dataRow = inputGraph.createProDataObject ("InputParameters");
				 dataRow.setString("TableName", tableName);
				 dataRow.setInt("RecordId", recordId);
				 dataRow.setString("ParameterName", key);
				 dataRow.setString("ParameterValue", val);
				 inputGraph.addProDataObject (dataRow);
			   }
		   }
		}
				
		//Execute the ABL method
		cbtObject.gp_asWrapper(inputGraph, hTTOutput);
		ProDataGraph graphOut = hTTOutput.getProDataGraphValue (); 
		graphOut.acceptChanges();
		
		String[] tableNames = graphOut.getTableNames ();
		for (String tableNameOut: tableNames) {
			List proDataObjects = graphOut.getProDataObjects (tableNameOut);
			Iterator listIter = proDataObjects.iterator();
			while (listIter.hasNext ()) {
				ProDataObject outObj = (ProDataObject) listIter.next ();
				String objParameterName = outObj.getString("ParameterName");
				String objParameterValue = outObj.getString("ParameterValue");
				outputParametersAsHash.put(objParameterName, objParameterValue);
			}
		}
		return outputParametersAsHash;
	}
	
	/**
	 * Like retrieveObjectFullInput but one level shallower: params maps table name to (parameter
	 * name to value), and every row, whatever its table, gets the same recordId argument. Example:
	 * {Ward={Name=A}, Bed={No=5}} with recordId 7 sends (Ward, 7, Name, A) and (Bed, 7, No, 5).
	 */
	public HashMap retrieveObjectMultiInput(String method, HashMap params, Integer recordId) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.RunTime4GLException, com.progress.open4gl.SystemErrorException, java.lang.Exception
	{
		HashMap<String, String> outputParametersAsHash = new HashMap<String, String>();
		ProDataGraphHolder hTTOutput = new ProDataGraphHolder();
		//Create the Schema for our input ProDataGraph parameter
		ProDataGraphMetaData dgMetaData =  new ProDataGraphMetaData("anonymous");
		
		ProDataObjectMetaData cbtMetaData = new ProDataObjectMetaData("InputParameters",
		4, true, 0, null, null, null);
		cbtMetaData.setFieldMetaData (1,"TableName", 0, 1, 0, 0);
		cbtMetaData.setFieldMetaData (2,"RecordId", 0, 4, 1, 0);
		cbtMetaData.setFieldMetaData (3,"ParameterName", 0, 1, 2, 0);
		cbtMetaData.setFieldMetaData (4,"ParameterValue", 0, 1, 3, 0);

		dgMetaData.addTable (cbtMetaData);
		
		//Create the ProDataGraph input parameter		
		ProDataGraph inputGraph = new ProDataGraph (dgMetaData);
		ProDataObject pdo = inputGraph.createProDataObject ("InputParameters");
		pdo.setString("TableName", "SpecificSite");
		pdo.setInt("RecordId", 0);
		pdo.setString("ParameterName", "ProcedureName");
		pdo.setString("ParameterValue", method);
		inputGraph.addProDataObject (pdo);
		
		Set set = params.keySet();
		Iterator iter = set.iterator();
		while(iter.hasNext()) {
		   String tableName = (String) iter.next();
		   HashMap record = (HashMap) params.get(tableName);
		   Set set2 = record.keySet();
		   Iterator iter2 = set2.iterator();
		   while (iter2.hasNext()) {
			   String key = (String) iter2.next();
				 String val = (String) record.get(key);
				   
				 ProDataObject dataRow = inputGraph.createProDataObject ("InputParameters");
				 dataRow.setString("TableName", tableName);
				 dataRow.setInt("RecordId", recordId);
				 dataRow.setString("ParameterName", key);
				 dataRow.setString("ParameterValue", val);
				 inputGraph.addProDataObject (dataRow);
			   
		   }
		}
				
		//Execute the ABL method
		cbtObject.gp_asWrapper(inputGraph, hTTOutput);
		ProDataGraph graphOut = hTTOutput.getProDataGraphValue (); 
		graphOut.acceptChanges();
		
		String[] tableNames = graphOut.getTableNames ();
		for (String tableNameOut: tableNames) {
			List proDataObjects = graphOut.getProDataObjects (tableNameOut);
			Iterator listIter = proDataObjects.iterator();
			while (listIter.hasNext ()) {
				ProDataObject outObj = (ProDataObject) listIter.next ();
				String objParameterName = outObj.getString("ParameterName");
				String objParameterValue = outObj.getString("ParameterValue");
				outputParametersAsHash.put(objParameterName, objParameterValue);
			}
		}
		return outputParametersAsHash;
	}
	
	/**
	 * Builds the input exactly as retrieveSingleObject does but returns the output nested as table
	 * name to record-id string to (parameter name to value), so rows of many records stay apart
	 * instead of overwriting each other.
	 */
	public HashMap retrieveListOfObjects(String method, HashMap params, String tableName, Integer recordId) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.RunTime4GLException, com.progress.open4gl.SystemErrorException, java.lang.Exception
	{
		HashMap<String, HashMap<String, HashMap<String, String>>> outputTables = new HashMap();
		ProDataGraphHolder hTTOutput = new ProDataGraphHolder();
		//Create the Schema for our input ProDataGraph parameter
		ProDataGraphMetaData dgMetaData =  new ProDataGraphMetaData("anonymous");
		
		ProDataObjectMetaData cbtMetaData = new ProDataObjectMetaData("InputParameters",
		4, true, 0, null, null, null);
		cbtMetaData.setFieldMetaData (1,"TableName", 0, 1, 0, 0);
		cbtMetaData.setFieldMetaData (2,"RecordId", 0, 4, 1, 0);
		cbtMetaData.setFieldMetaData (3,"ParameterName", 0, 1, 2, 0);
		cbtMetaData.setFieldMetaData (4,"ParameterValue", 0, 1, 3, 0);

		dgMetaData.addTable (cbtMetaData);
		
		//Create the ProDataGraph input parameter		
		ProDataGraph inputGraph = new ProDataGraph (dgMetaData);
		ProDataObject pdo = inputGraph.createProDataObject ("InputParameters");
		pdo.setString("TableName", "SpecificSite");
		pdo.setInt("RecordId", 0);
		pdo.setString("ParameterName", "ProcedureName");
		pdo.setString("ParameterValue", method);
		inputGraph.addProDataObject (pdo);
		
		Set set = params.keySet();
		Iterator iter = set.iterator();
		while(iter.hasNext()) {
		   String key = (String)iter.next();
		   String val = (String)params.get(key);
		   
		   ProDataObject dataRow = inputGraph.createProDataObject ("InputParameters");
		   dataRow.setString("TableName", tableName);
		   dataRow.setInt("RecordId", recordId);
		   dataRow.setString("ParameterName", key);
		   dataRow.setString("ParameterValue", val);
		   inputGraph.addProDataObject (dataRow);
		}
				
		//Execute the ABL method
		cbtObject.gp_asWrapper(inputGraph, hTTOutput);
		
		ProDataGraph graphOut = hTTOutput.getProDataGraphValue (); 
		graphOut.acceptChanges();
		
		// Only the OutputParameters table is read here; rows in any other output table are
		// ignored.
		List proDataObjects = graphOut.getProDataObjects ("OutputParameters");
		Iterator listIter = proDataObjects.iterator();
		while (listIter.hasNext ()) {
			ProDataObject outObj = (ProDataObject) listIter.next ();
			String objTable = outObj.getString("TableName");
			// Record ids become String keys, so output record 12 is looked up as "12", not as an
			// Integer.
			String objRecordId = Integer.toString(outObj.getInt("RecordId"));
			String objParameterName = outObj.getString("ParameterName");
			String objParameterValue = outObj.getString("ParameterValue");
			// Creates the per-table and per-record maps on first sight. For example, rows (Ward,
			// 1, Name, A), (Ward, 1, Bed, 4) and (Ward, 2, Name, B) give {Ward={1={Name=A, Bed=4},
			// 2={Name=B}}}.
			if (outputTables.get(objTable) == null) {
				outputTables.put(objTable, new HashMap<String, HashMap<String, String>> ());
			}
			HashMap recordMap = outputTables.get(objTable);
			
			if (recordMap.get(objRecordId) == null) {
				recordMap.put(objRecordId, new HashMap<String, String>());
			}
			HashMap recordFieldsMap = (HashMap) recordMap.get(objRecordId);
			// A repeated name within the same table and record keeps the last value read.
			recordFieldsMap.put(objParameterName, objParameterValue);
		}
			
		
		return outputTables;
	}
	
	/**
	 * Opens a connection with the flag set to false, then repeats 20 times a two-step lookup: find
	 * a record by barcode, then fetch it by the returned id and print every field.
	 */
	public static void main2(String[] args) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.ConnectException, com.progress.open4gl.SystemErrorException, java.io.IOException, java.lang.Exception  
	{	
		ProxyBridge pb = new ProxyBridge(System.getProperty("appServerURL", "AppServer://192.168.1.182:5162/GLIMS86local"), "demo.user1", "", false);
		HashMap<String, String> params = new HashMap();
		params.put("Barcode", "=B0340091072391286");
		System.out.println(params.get("Barcode"));
		for (int i = 0; i< 20; i++){
			HashMap returnVal = pb.retrieveSingleObject("cbtm_FindByBarcode", params, "BloodBag", 0);
			HashMap<String, String> params2 = new HashMap();
			// The id from the first call feeds the second call; if the first result has no bbag_Id
			// key, a null value is sent as the Id parameter.
			String bbag_Id = (String) returnVal.get("bbag_Id");
			params2.put("Id", bbag_Id);
			returnVal = pb.retrieveSingleObject("cbtm_GetBloodbag", params2, "BloodBag", 0);
			
			Set set = returnVal.keySet();
			Iterator iter = set.iterator();
			while(iter.hasNext()) {
			   String key = (String)iter.next();
			   System.out.println(key + " => " + returnVal.get(key));
			}
		}
	}

	/**
	 * Command-line entry point: the first argument names the procedure to run, and an optional
	 * second and third argument form one parameter name/value pair. The result of
	 * retrieveListOfObjects is printed as an indented tree of table, record id and fields.
	 */
	public static void main(String[] args) throws com.progress.open4gl.Open4GLException, com.progress.open4gl.ConnectException, com.progress.open4gl.SystemErrorException, java.io.IOException, java.lang.Exception  
	{	
		ProxyBridge pb = new ProxyBridge(System.getProperty("appServerURL", "AppServer://192.168.1.182:5162/GLIMS86local"), "demo.user2", "PASSWORD_PLACEHOLDER", false);
		HashMap<String, String> params = new HashMap();
		// Throws ArrayIndexOutOfBoundsException when no argument is given.
		String procName = args[0];
		System.out.println(procName);
		// The pair is added only when at least three arguments are present; two arguments send no
		// parameter.
		if (args.length > 2) {
			params.put(args[1], args[2]);
		}
		// Runs a single pass; the loop bound sets how many times the call is repeated.
		for (int i = 0; i< 1; i++){
			HashMap tableMap = pb.retrieveListOfObjects(procName, params, "Ward", 0);
			Set set = tableMap.keySet();
			Iterator iter = set.iterator();
			while(iter.hasNext()) {
			   String key = (String)iter.next();
			   System.out.println(key + " => ");
			   HashMap recordMap = (HashMap) tableMap.get(key);
			   Set recordsSet = recordMap.keySet();
			   Iterator recordsIter = recordsSet.iterator();
			   while (recordsIter.hasNext()) {
				   String recordId = (String) recordsIter.next();
				   System.out.println("    "+recordId + " => ");
				   HashMap recordContents = (HashMap) recordMap.get(recordId);
				   Set recordsFields = recordContents.keySet();
				   Iterator fieldsIter = recordsFields.iterator();
				   while (fieldsIter.hasNext()) {
					   String fieldName = (String) fieldsIter.next();
					   String fieldValue = (String) recordContents.get(fieldName);
					   System.out.println("       "+fieldName + " => " + fieldValue);
				   }
			   }
			}
		}
		
		// Blocks until a line is read from standard input before continuing; a read failure exits
		// the process with status 1.
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		  
		  try {
		   br.readLine(); 
		  } catch (IOException ioe) {
		   System.out.println("Error!");
		   System.exit(1);
		  }

		// Runs the barcode lookup sequence on a second, separate connection created inside main2.
		main2(null);
	}
}
