package DE.FendeDor.IGD.semoa.web;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletInputStream;

/**
 * Serves one connection: parses the request, lets the servlet answer it and closes the socket.
 */
public class HttpJob implements Runnable {
	private Socket socket_;
	private Servlet servlet_;
	private File docRoot_;
	/** Where the debug output is printed to, may be null */
	private PrintStream debugOut_;

	public HttpJob(Socket socket, Servlet servlet, File docRoot, PrintStream debugOut){
		socket_ = socket;
		servlet_ = servlet;
		docRoot_ = docRoot;
		debugOut_ = debugOut;
	}

	public void run(){
		try {
			final InputStream sin = new BufferedInputStream(socket_.getInputStream());
			ServletInputStream in = new ServletInputStream(){
				public int read() throws IOException { return sin.read(); }
			};
			Vector cookies = new Vector();
			Response response = new Response();
			// The connection closes after each answer, as in HTTP/1.0.
			response.init(cookies, new ServletOutputStreamImpl(socket_.getOutputStream(), response), "HTTP/1.0");
			Request request = new Request();
			request.init(cookies, in, this, response);
			try {
				request.parseRequest();
				// A committed response means parsing already sent an error.
				if (!response.isCommitted()){
					response.setStatus(200);
					servlet_.service(request, response);
				}
			}
			catch (Exception e){
				if (debugOut_!=null) e.printStackTrace(debugOut_);
				if (!response.isCommitted()) sendError(500, ServerStatusCodes.getStatusMsg(500), response);
			}
			response.flushBuffer();
		}
		catch (Exception e){
			if (debugOut_!=null) e.printStackTrace(debugOut_);
		}
		finally {
			try { socket_.close(); } catch (IOException e){}
		}
	}

	public PrintStream getDebugOut(){
		return debugOut_;
	}

	/** Sends the error page; a failure to write is only reported to the debug stream. */
	public void sendError(int code, String msg, Response response){
		if (debugOut_!=null) debugOut_.println("<<== " + code + " " + msg);
		try {
			response.sendError(code, msg);
		}
		catch (IOException e){
			if (debugOut_!=null) e.printStackTrace(debugOut_);
		}
	}

	public int getLocalPort(){
		return socket_.getLocalPort();
	}

	/** The client's address */
	public InetAddress getInetAddress(){
		return socket_.getInetAddress();
	}

	public String getRealPath(String path){
		return new File(docRoot_, path).getPath();
	}
}
