/**
 * Runs gp_asWrapper.p as a sub-application object of the parent it is given. Two static dataset
 * descriptions, one for input and one for output, each hold one table with the same four fields
 * and a primary index named idxPrim. The static block fills in those fields before any call can
 * use them. gp_asWrapper checks the session first, then builds a two-slot parameter set and a
 * schema that matches it. It runs the procedure, copies the output dataset into the caller's
 * holder, releases the request context unless it is streaming, and returns the procedure's return
 * value.
 */
public final class CyberTrackImpl extends com.progress.open4gl.javaproxy.SubAppObject
{


   /**
    * <br>Constructor for the CyberTrackImpl class
    */   
  public CyberTrackImpl(com.progress.open4gl.javaproxy.ProObject ao) 
    throws com.progress.open4gl.Open4GLException {
    super(ao);
  }

  ////////////////////// Dataset meta data /////////////////////////////////////
  
  static com.progress.open4gl.ProDataGraphMetaData gp_asWrapper_DSMetaData1 = new com.progress.open4gl.ProDataGraphMetaData(0, "InputParameters", 1, 1);
  /**
   * The index text lists TableName, RecordId and ParameterName under idxPrim, so those three
   * fields, and not ParameterValue, key each row. The static block then names idxPrim as the prime
   * unique index.
   */
  static com.progress.open4gl.ProDataObjectMetaData gp_asWrapper_MetaData11 = new com.progress.open4gl.ProDataObjectMetaData("InputParameters", 4, false, 1, "1,TableName,RecordId,ParameterName:idxPrim", null, null);
  
  /**
   * The output dataset has the same table layout as the input one, but it uses 2 where the input
   * uses 1, matching parameter position 2.
   */
  static com.progress.open4gl.ProDataGraphMetaData gp_asWrapper_DSMetaData2 = new com.progress.open4gl.ProDataGraphMetaData(0, "OutputParameters", 2, 2);
  static com.progress.open4gl.ProDataObjectMetaData gp_asWrapper_MetaData21 = new com.progress.open4gl.ProDataObjectMetaData("OutputParameters", 4, false, 1, "1,TableName,RecordId,ParameterName:idxPrim", null, null);
  
  static {
  gp_asWrapper_MetaData11.setPrimeUniqueName("idxPrim");
  gp_asWrapper_MetaData11.setFieldDesc(1, "TableName", 0, 1, 0, 0);
  // RecordId is given a different type code from the other three fields, which are all described
  // the same way.
  gp_asWrapper_MetaData11.setFieldDesc(2, "RecordId", 0, 4, 1, 0);
  gp_asWrapper_MetaData11.setFieldDesc(3, "ParameterName", 0, 1, 2, 0);
  gp_asWrapper_MetaData11.setFieldDesc(4, "ParameterValue", 0, 1, 3, 0);
  gp_asWrapper_DSMetaData1.addTable(gp_asWrapper_MetaData11);
  
  
  gp_asWrapper_MetaData21.setPrimeUniqueName("idxPrim");
  gp_asWrapper_MetaData21.setFieldDesc(1, "TableName", 0, 1, 0, 0);
  gp_asWrapper_MetaData21.setFieldDesc(2, "RecordId", 0, 4, 1, 0);
  gp_asWrapper_MetaData21.setFieldDesc(3, "ParameterName", 0, 1, 2, 0);
  gp_asWrapper_MetaData21.setFieldDesc(4, "ParameterValue", 0, 1, 3, 0);
  // Each table must be fully described before it is added to its dataset, since the schemas are
  // handed to every call as they are.
  gp_asWrapper_DSMetaData2.addTable(gp_asWrapper_MetaData21);

  }

  public  String gp_asWrapper(com.progress.open4gl.ProDataGraph InputParameters, com.progress.open4gl.ProDataGraphHolder OutputParameters)
    throws com.progress.open4gl.Open4GLException,
           com.progress.open4gl.RunTime4GLException,
           com.progress.open4gl.SystemErrorException
  {
     com.progress.open4gl.dynamicapi.ResultSet resultSet = null;
     com.progress.open4gl.dynamicapi.RqContext rqContext = null;

     // Fails with Open4GLException before any parameter or schema is built when the parent has no
     // session.
     if (!isSessionAvailable()) {
       throw new com.progress.open4gl.Open4GLException(
         7665970990714723420L, null);
     }

     // Construct the parameter set for the procedure call
     com.progress.open4gl.dynamicapi.ParameterSet params = new com.progress.open4gl.dynamicapi.ParameterSet(2);
     // The input graph goes in slot 1, described by the first dataset schema.
     params.setDataGraphParameter(1, InputParameters, 1, true);
     // Slot 2 starts with no graph; its dataset is read back after the run with
     // getOutputParameter(2).
     params.setDataGraphParameter(2, null, 2, true);

     // Construct MetaSchema
     com.progress.open4gl.dynamicapi.MetaSchema schema = new com.progress.open4gl.dynamicapi.MetaSchema();
     // The schema positions 1 and 2 must match the parameter slots, or the graphs would be matched
     // to the wrong table layout.
     schema.addProDataGraphSchema(gp_asWrapper_DSMetaData1, 1, 1, true);
     schema.addProDataGraphSchema(gp_asWrapper_DSMetaData2, 2, 2, true);

     // Execute the procedure
     rqContext = runProcedure("gp_asWrapper.p", params,
                                    schema);

     // Retrieve output datasets
     OutputParameters.setValue(params.getOutputParameter(2));


     // When the context is not streaming it is released here, after the output has already been
     // copied out.
     if (rqContext != null) {
       if (!rqContext._isStreaming()) {
         rqContext._release();
       } else if (resultSet != null) {
         resultSet.setRqContext(rqContext);
       }
     }

     // The procedure's return value is cast to String and may be null if the procedure returns
     // nothing.
     return (String)params.getProcedureReturnValue();
  }






}
