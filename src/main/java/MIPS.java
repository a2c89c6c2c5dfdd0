/*
 * Acts as the top-level app-object proxy named MIPS and creates CyberTrack sub-objects that share
 * its MIPSImpl. Every constructor first checks that the runtime dynamic API version equals
 * PROXY_VER, then builds a MIPSImpl on a connection. Three constructors open their own Connection
 * and release it once the impl exists. The constructor that takes a Connection leaves it open and
 * only sets an empty URL to MIPS. The other methods forward to m_MIPSImpl, so a MIPS must be built
 * before createAO_CyberTrack is called.
 */
import com.progress.open4gl.SDOInterface;
import com.progress.open4gl.SDOParameters;
import com.progress.open4gl.SDOResultSet;

public class MIPS implements com.progress.open4gl.SDOFactory
{
  ///////////////////////////// Constructor //////////////////////////// 
  protected static final long m_wrongProxyVer = 7665970990714723421L;
  
  /**
   * Compared with RunTimeProperties.getDynamicApiVersion in each constructor; any other version
   * throws Open4GLException carrying m_wrongProxyVer.
   */
  private static final int PROXY_VER = 5;
  /**
   * Assigned once by whichever constructor runs and shared with every CyberTrack this object
   * creates.
   */
  protected MIPSImpl m_MIPSImpl;

/**
   * <br>Opens a connection, builds the app object on it and then releases the connection.
   *
   * @param url The URL of the app server
   * @param user User name
   * @param password Password
   * @param appServerInfo Server info passed on to the connection
   */  
  public  MIPS(java.lang.String url,java.lang.String user,java.lang.String password,java.lang.String appServerInfo) throws
  com.progress.open4gl.Open4GLException,
  com.progress.open4gl.ConnectException,com.progress.open4gl.SystemErrorException,java.io.IOException{

    // The version is checked before any connection is opened, so a mismatch leaves no connection
    // behind.
    if(com.progress.open4gl.RunTimeProperties.getDynamicApiVersion() != PROXY_VER){
        throw new com.progress.open4gl.Open4GLException(m_wrongProxyVer,null);
    }
    com.progress.open4gl.javaproxy.Connection myConn = new com.progress.open4gl.javaproxy.Connection(url,user,password,appServerInfo);
    m_MIPSImpl = new MIPSImpl("MIPS",myConn,com.progress.open4gl.RunTimeProperties.tracer);
    // The connection is local and is released right after the impl is built from it.
    myConn.releaseConnection();   
  }

  /**
   * <br>Builds the app object on the given connection, defaulting its URL to MIPS when none is set. The connection is not released.
   */
  public  MIPS(com.progress.open4gl.javaproxy.Connection connection) throws
  com.progress.open4gl.Open4GLException, com.progress.open4gl.ConnectException
  ,com.progress.open4gl.SystemErrorException,java.io.IOException{

    if(com.progress.open4gl.RunTimeProperties.getDynamicApiVersion() != PROXY_VER){
       throw new com.progress.open4gl.Open4GLException(m_wrongProxyVer,null);
    }
    String myUrl = connection.getUrl();
    // A null URL or "" is replaced with MIPS; any non-empty URL the caller set is kept.
    if(myUrl == null || myUrl.compareTo("") == 0){
      connection.setUrl("MIPS");
    }
    // Unlike the other constructors, this one does not release the caller's connection, so the
    // caller keeps ownership of it.
    m_MIPSImpl = new MIPSImpl("MIPS",connection,com.progress.open4gl.RunTimeProperties.tracer);
   
  }   


  /**
   * <br>Opens a connection to MIPS with no user, password or server info, builds the app object on it and then releases the connection.
   */
  public  MIPS() throws
  com.progress.open4gl.Open4GLException,
  com.progress.open4gl.ConnectException,com.progress.open4gl.SystemErrorException,java.io.IOException{

    if(com.progress.open4gl.RunTimeProperties.getDynamicApiVersion() != PROXY_VER){
       throw new com.progress.open4gl.Open4GLException(m_wrongProxyVer,null);
    }
    // With null user, password and server info, only the name MIPS is given to the connection.
    com.progress.open4gl.javaproxy.Connection myConn = new com.progress.open4gl.javaproxy.Connection("MIPS",null,null,null);
    m_MIPSImpl = new MIPSImpl("MIPS",myConn,com.progress.open4gl.RunTimeProperties.tracer);
    myConn.releaseConnection();

  }   


  /**
   * <br>Opens a connection to MIPS, builds the app object on it and then releases the connection.
   */
  public  MIPS(java.lang.String user,java.lang.String password,java.lang.String appServerInfo) throws
  com.progress.open4gl.Open4GLException,
  com.progress.open4gl.ConnectException,com.progress.open4gl.SystemErrorException,java.io.IOException{

    if(com.progress.open4gl.RunTimeProperties.getDynamicApiVersion() != PROXY_VER){
       throw new com.progress.open4gl.Open4GLException(m_wrongProxyVer,null);
    }
    // Same as the no-argument form, except that the credentials and server info come from the
    // caller.
    com.progress.open4gl.javaproxy.Connection myConn = new com.progress.open4gl.javaproxy.Connection("MIPS",user,password,appServerInfo);
    m_MIPSImpl = new MIPSImpl("MIPS",myConn,com.progress.open4gl.RunTimeProperties.tracer);
    myConn.releaseConnection();

  }   


  ///////////////////////////// Methods //////////////////////////// 


  public void _release()
    throws com.progress.open4gl.Open4GLException,
           com.progress.open4gl.SystemErrorException
  {
    // Other calls on this object, and any CyberTrack built from it, go through the same impl after
    // it is released.
    m_MIPSImpl._release();
  }

  public Object _getConnectionId() throws com.progress.open4gl.Open4GLException {
    return m_MIPSImpl._getConnectionId();
  }

  public Object _getRequestId() throws com.progress.open4gl.Open4GLException {
    return m_MIPSImpl._getRequestId();
  }

  public Object _getSSLSubjectName() throws com.progress.open4gl.Open4GLException {
    return m_MIPSImpl._getSSLSubjectName();
  }

  public boolean _isStreaming()
    throws com.progress.open4gl.Open4GLException
  {
    return m_MIPSImpl._isStreaming();
  }

  public void _cancelAllRequests()
    throws com.progress.open4gl.Open4GLException
  {
    m_MIPSImpl._cancelAllRequests();
  }
  
  public String _getProcReturnString()
    throws com.progress.open4gl.Open4GLException
  {
    return m_MIPSImpl._getProcReturnString();
  }  

  public SDOResultSet _createSDOResultSet(String procName)
     throws com.progress.open4gl.Open4GLException,
     com.progress.open4gl.ProSQLException {
     // The three nulls stand for no filter, no sort and no SDO parameters.
     return m_MIPSImpl._createSDOResultSet(procName, null, null, null);
  }

  public SDOResultSet _createSDOResultSet(String procName, String filter,
    String sort) 
	throws com.progress.open4gl.Open4GLException,
    com.progress.open4gl.ProSQLException
  {
    return m_MIPSImpl._createSDOResultSet(procName, filter, 
      sort, null);
  }

  public SDOResultSet _createSDOResultSet(String procName, String filter,
    String sort, SDOParameters sdoParam)
     throws com.progress.open4gl.Open4GLException,
     com.progress.open4gl.ProSQLException
  {
    return m_MIPSImpl._createSDOResultSet(procName, filter, 
      sort, sdoParam);
  }

  public SDOInterface _createSDOProcObject(String procName)
     throws com.progress.open4gl.Open4GLException
  {
    return m_MIPSImpl._createSDOProcObject(procName);
  }




    /**
     * Each call makes a new CyberTrack whose impl uses this object's m_MIPSImpl as its parent;
     * none of them is cached.
     */
    public  CyberTrack createAO_CyberTrack()
    throws com.progress.open4gl.Open4GLException,com.progress.open4gl.RunTime4GLException,com.progress.open4gl.SystemErrorException
    {
        return new CyberTrack(m_MIPSImpl);
    }

}
