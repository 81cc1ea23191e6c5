package DE.FendeDor.IGD.semoa.web;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Holds servlet config parameters, servletName, etc and makes available
 * to servlet being initialised.
 */
public class ServletConfigImpl implements ServletConfig {
	/** The servlet context this config is in */
	private ServletContext context_;

	/** Initial parameters for this servlet */
	private Properties params_;

	/** Registered servlet name */
	private String servletName_;

	/** Create appropriately */
	public ServletConfigImpl(ServletContext context, Properties params, String servletName){
		context_ = context;
		// A null params or servletName is replaced by an empty value, so the getters never hit
		// null.
		params_ = (params==null ? new Properties() : params);
		servletName_ = (servletName==null ? "" : servletName);
	}
	
	public ServletContext getServletContext(){
		return context_;
	}
	
    public String getInitParameter(String name){
		return params_.getProperty(name);
	}
	
	public Enumeration getInitParameterNames(){
		// Also lists names that come only from the Properties defaults.
		return params_.propertyNames();
	}
	
	public String getServletName(){
		return servletName_;
	}
}
