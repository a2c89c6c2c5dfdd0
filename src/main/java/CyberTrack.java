/*
 * Gives callers the remote procedure gp_asWrapper and the SDO and request operations of a
 * sub-application object. It does this by forwarding every call to the CyberTrackImpl built in the
 * constructor. That field is set once and read by every method, so the constructor must succeed
 * before anything else is used. MIPS.createAO_CyberTrack is how the shown code builds one, passing
 * its own MIPSImpl as the parent.
 */
import com.progress.open4gl.SDOInterface;
import com.progress.open4gl.SDOParameters;
import com.progress.open4gl.SDOResultSet;

public class CyberTrack implements com.progress.open4gl.SDOFactory
{
  ///////////////////////////// Constructor //////////////////////////// 
  protected CyberTrackImpl m_CyberTrackImpl;

  /**
   * The given object becomes the parent of the new impl; within this code it is a MIPSImpl, so
   * requests run through that app object.
   */
  public CyberTrack(com.progress.open4gl.javaproxy.ProObject ao)
    throws com.progress.open4gl.Open4GLException
  {
    m_CyberTrackImpl = new CyberTrackImpl(ao);
  }

  ///////////////////////////// Methods //////////////////////////// 


  public void _release()
    throws com.progress.open4gl.Open4GLException,
           com.progress.open4gl.SystemErrorException
  {
    // Releases the impl; nothing guards later calls on this wrapper afterwards.
    m_CyberTrackImpl._release();
  }

  public Object _getConnectionId() throws com.progress.open4gl.Open4GLException {
    return m_CyberTrackImpl._getConnectionId();
  }

  public Object _getRequestId() throws com.progress.open4gl.Open4GLException {
    return m_CyberTrackImpl._getRequestId();
  }

  public Object _getSSLSubjectName() throws com.progress.open4gl.Open4GLException {
    return m_CyberTrackImpl._getSSLSubjectName();
  }

  public boolean _isStreaming()
    throws com.progress.open4gl.Open4GLException
  {
    return m_CyberTrackImpl._isStreaming();
  }

  public void _cancelAllRequests()
    throws com.progress.open4gl.Open4GLException
  {
    m_CyberTrackImpl._cancelAllRequests();
  }
  
  public String _getProcReturnString()
    throws com.progress.open4gl.Open4GLException
  {
    return m_CyberTrackImpl._getProcReturnString();
  }  

  /**
   * A bare procedure name is sent on with null filter, sort and parameters, the same as calling
   * the four-argument form with three nulls.
   */
  public SDOResultSet _createSDOResultSet(String procName)
     throws com.progress.open4gl.Open4GLException,
     com.progress.open4gl.ProSQLException {
     return m_CyberTrackImpl._createSDOResultSet(procName, null, null, null);
  }

  /**
   * The filter and sort are passed through unchanged, with null for the SDO parameters.
   */
  public SDOResultSet _createSDOResultSet(String procName, String filter,
    String sort) 
	throws com.progress.open4gl.Open4GLException,
    com.progress.open4gl.ProSQLException
  {
    return m_CyberTrackImpl._createSDOResultSet(procName, filter, 
      sort, null);
  }

  public SDOResultSet _createSDOResultSet(String procName, String filter,
    String sort, SDOParameters sdoParam)
     throws com.progress.open4gl.Open4GLException,
     com.progress.open4gl.ProSQLException
  {
    return m_CyberTrackImpl._createSDOResultSet(procName, filter, 
      sort, sdoParam);
  }

  public SDOInterface _createSDOProcObject(String procName)
     throws com.progress.open4gl.Open4GLException
  {
    return m_CyberTrackImpl._createSDOProcObject(procName);
  }



  /**
   * Both datasets are handled by the impl: the input graph is sent as is, the holder receives the
   * output graph, and the procedure's return string comes back.
   */
  public  String gp_asWrapper(com.progress.open4gl.ProDataGraph InputParameters, com.progress.open4gl.ProDataGraphHolder OutputParameters)
    throws com.progress.open4gl.Open4GLException, 
           com.progress.open4gl.RunTime4GLException,
           com.progress.open4gl.SystemErrorException
  {
     return m_CyberTrackImpl.gp_asWrapper(InputParameters, OutputParameters);

  }


}
