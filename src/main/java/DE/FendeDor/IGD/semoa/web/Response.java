package DE.FendeDor.IGD.semoa.web;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet 'response' for simple HTTP.
 * <P>
 * Attempts to emulate required functionality.
 *
 */
public class Response implements HttpServletResponse {
	/** The output stream of the underlying socket */
	private ServletOutputStream out_;
	/** Cookies (left undefined by 2.1 spec) */
	private Vector cookies_;
	/** Protocol name, from 1st line of request */
	private String protocol_;
	/** Current status code for response, 200 if not set */
	private int statusCode_ = SC_OK;
	/** Headers written so far */
	private Vector headerNames_ = new Vector();
	/**
	 * Parallel to headerNames_. Duplicate names are allowed and are written in insertion order.
	 */
	private Vector headerValues_ = new Vector();
	/** Are headers already written? */
	private boolean headersWritten_ = false;
	/** Locale */
	private Locale locale_ = null;
	/** For getWriter() and getOutputStream() */ 
	private int returnedStreamType = 0;
	
	
	/**
	 * Must run before any output. protocol becomes the version in the status line.
	 */
	public void init(Vector cookies, ServletOutputStream out, String protocol){
		cookies_ = cookies;
		out_ = out;
		protocol_ = protocol;
	}
	
	/**
	 * Write headers, based on information already gathered.
	 * Shortcut to call if the servlet doesn't bother writing
	 * data, or if flush is called.
	 *
	 * @exception  IOException if an I/O errors occur
	 */
	protected void writeHeaders() throws IOException{
		// Idempotent!
		if (headersWritten_) return;
		
		// Set before writing: if out_ is a ServletOutputStreamImpl bound to this response, each
		// println below calls writeHeaders again, and the flag makes those calls return at once.
		headersWritten_ = true;

		// Write headers to output stream directly.
		// First-line format: HTTP-Version Status-Code Text
		out_.println(protocol_ + " " + statusCode_ +
							" " + ServerStatusCodes.getStatusMsg(statusCode_));

		for (int i=0; i<headerNames_.size(); i++){
			String name = (String)headerNames_.elementAt(i);
			String value = (String)headerValues_.elementAt(i);
			// Headers set with a null value are left out.
			if (value!=null) out_.println(name + ": " + value);
		}
		// End with blank line
		out_.println();
		
		out_.flush();
	}

	public void flushBuffer() throws IOException {
		writeHeaders();
		out_.flush();
	}
	
	
	public int getBufferSize(){
		return 0;
	}
	
	
	public Locale getLocale(){
		return locale_;
	}
	
	
	/**
	 * Committed once the status line and headers have gone out.
	 */
	public boolean isCommitted(){
		return headersWritten_;
	}
	
	
	/**
	 * Clears the status and the headers not yet written; nothing else is buffered.
	 */
	public void reset(){
		if (headersWritten_) throw new IllegalStateException("Already committed!");
		statusCode_ = SC_OK;
		headerNames_.clear();
		headerValues_.clear();
	}
	
	
	public void resetBuffer(){
		if (headersWritten_) throw new IllegalStateException("Already committed!");
	}
	
	
	public void setBufferSize(int size){
		if (headersWritten_) throw new IllegalStateException("Already committed!");
	}
	
	
	public void setLocale(Locale loc){
		locale_ = loc;
	}
	
	
	public void addDateHeader(String name, long date){
		setDateHeader(name, date);
	}
	
	
	public void addHeader(String name, String value){
		setHeader(name, value);
	}
	
	
	public void addIntHeader(String name, int value){
		setIntHeader(name, value);
	}
	

	public String getCharacterEncoding(){
		return null;
	}
	
	
	/** 
	 * Tracking returned stream types: using both the output stream
	 * and the writer in one response throws IllegalStateException.
	 */
	public ServletOutputStream getOutputStream() throws IOException {
		// returnedStreamType is 0 for none, 1 for the stream and 2 for the writer.
		if (returnedStreamType==2) throw new IllegalStateException("Already returned PrintWriter!");
		returnedStreamType=1;
		return out_;
	}
	
	
	public PrintWriter getWriter() throws IOException {
		if (returnedStreamType==1) throw new IllegalStateException("Already returned ServletOutputStream!");
		returnedStreamType=2;
		// Each call builds a new writer over the same stream, so callers must flush it.
		return new PrintWriter(out_);
	}
	

	public void addCookie(Cookie cookie){
		cookies_.addElement(cookie);
	}
	
	
	public boolean containsHeader(String name){
		// The match is exact and case-sensitive, since names are kept as given.
		return headerNames_.contains(name);
	}
	
	
	public String encodeURL(String url){ 
		// Not impl.
		return url;
	}
	
	
	public String encodeRedirectURL(String url){
		// Not impl.
		return url; 
	}
	
	
	public String encodeUrl(String url){
		return encodeURL(url);
	}
	
	
	public String encodeRedirectUrl(String url){
		return encodeRedirectURL(url);
	}
	
	
	/**
	 * Status and headers are only recorded here and reach the client with the first print. The
	 * length counts chars, e.g. 404 "Not found" gives "404 Not found", length 13.
	 */
	public void sendError(int sc, String msg) throws IOException {
		setStatus(sc);
		
		msg = sc + " " + msg;
		setContentType("text/html");
		setContentLength(msg.length());
		out_.print(msg);
		out_.flush();
	}
	
	
	public void sendError(int sc) throws IOException {
		setStatus(sc);
		sendError(sc, ServerStatusCodes.getStatusMsg(statusCode_));
	}

	
	public void sendRedirect(String location) throws IOException {
		// Set Location header, to indicate the new location to the client
		setHeader("Location", location);
		// Location must be set before sendError so that it is among the headers written.
		sendError(HttpServletResponse.SC_MOVED_TEMPORARILY);
	}

	
	public void setDateHeader(String name, long date){
		setHeader(name, toRfc1123String(new Date(date)));
	}
	
	
	public void setHeader(String name, String value){
		// Happily allow multiple headers of same name
		headerNames_.addElement(toHeaderLine(name));
		headerValues_.addElement(toHeaderLine(value));
	}
	
	
	/** Keeps a header name or value on a single line */
	private static String toHeaderLine(String s){
		if (s==null) return null;
		return s.replace('\r', ' ').replace('\n', ' ');
	}
	
	
	public void setIntHeader(String name, int value){
		setHeader(name, Integer.toString(value));
	}

	
	public void setStatus(int sc){
		statusCode_ = sc;
	}
	
	
	public void setStatus(int sc, String sm){
		setStatus(sc);
	}
	
	
	public void setContentLength(int len){
		setIntHeader("Content-length", len);
	}
	
	
	public void setContentType(String type){
		setHeader("Content-type", type);
	}
	
	
	static private String toRfc1123String(Date date) {
		String rfcDate, buf;

		// GMT TimeZone: as per RFC2068
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.UK);
		cal.setTime(date);

		DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.US);
			df.setCalendar(cal);

		// Expects the FULL date text as weekday, month, day with a trailing comma, then year.
		// Weekday and month are cut to three letters, and the day is padded to two digits.
		StringTokenizer dateTokens = new StringTokenizer(df.format(date));

		// If tokens throw NullPtr or, less likely, StringIndexOOB,
		// return empty for current date output
		try {
			rfcDate = dateTokens.nextToken().substring(0, 3) + ", ";
			String month = dateTokens.nextToken().substring(0, 3);
			buf = dateTokens.nextToken();
			buf = buf.substring(0, buf.length() - 1);
			rfcDate += (buf.length() == 1 ? "0" + buf + " " : buf + " ");
			rfcDate += month + " " + dateTokens.nextToken() + " ";

			// Time fields come from the GMT calendar and are padded to two digits, e.g. 7 becomes
			// "07".
			buf = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
			rfcDate += (buf.length() == 1 ? "0" + buf + ":" : buf + ":");

			buf = String.valueOf(cal.get(Calendar.MINUTE));
			rfcDate += (buf.length() == 1 ? "0" + buf + ":" : buf + ":");

			buf = String.valueOf(cal.get(Calendar.SECOND));
			rfcDate += (buf.length() == 1 ? "0" + buf + " GMT" : buf + " GMT");
			return rfcDate;
		}
		catch(NullPointerException e){
			return "";
		}
		catch(StringIndexOutOfBoundsException f){
			return "";
		}
	}
}
