/**
 * Passes the client name, connection properties and tracer to AppObject, with null as the fourth
 * argument; MIPS always uses MIPS as the client name.
 */
public final class MIPSImpl extends com.progress.open4gl.javaproxy.AppObject
{


   /**
    * <br>Constructor for the MIPSImpl class
    */
  public  MIPSImpl(java.lang.String client,com.progress.open4gl.dynamicapi.IPoolProps connProps,com.progress.common.ehnlog.IAppLogger tracer)
  throws com.progress.open4gl.Open4GLException,
  com.progress.open4gl.ConnectException,com.progress.open4gl.SystemErrorException
  { 
       super(client,connProps,tracer,null);
  }

}
