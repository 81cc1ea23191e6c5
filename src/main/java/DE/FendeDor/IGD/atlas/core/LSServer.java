package DE.FendeDor.IGD.atlas.core;

import DE.FendeDor.IGD.atlas.lsp.InvalidMessageTypeException;
import DE.FendeDor.IGD.atlas.lsp.LSPLookup;
import DE.FendeDor.IGD.atlas.lsp.LSPRefresh;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterEncoded;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterEncrypted;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterPlain;
import DE.FendeDor.IGD.atlas.lsp.LSPReply;
import DE.FendeDor.IGD.atlas.lsp.LSPRequest;
import DE.FendeDor.IGD.atlas.lsp.WrongProtocolVersionException;
import DE.FendeDor.IGD.atlas.util.Log2Stream;
import DE.FendeDor.IGD.semoa.net.AbstractServer;
import DE.FendeDor.IGD.semoa.server.Environment;
import DE.FendeDor.IGD.util.ArgsParser;
import DE.FendeDor.IGD.util.WhatIs;

import codec.CorruptedCodeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** 
 * Location Service Server (LS-Server) implementation.
 *
 */
public class LSServer extends AbstractServer {
    /**
     * Required services.
     */
    private static final String[] DEPEND_ = {
        "WHATIS:KEYMASTER"
    };
    
    /**
     * Log topic.
     */
    public static final String LOG_TOPIC  = "LSServer";

    /**
     * String for the location service protocol.
     */
    public static final String PROTOCOL = "lsp";
    
    /**
     * Max capacity allowed for this server.
     */
    public static final int MAX_CAPACITY = 128;
    
    /**
     * Timeout of the server's internal storage DB.
     */
    public static long STORAGE_DB_TIMEOUT = 1000 * 60; // 60 seconds
    
    /**
     * Default options for the command line invocation.
     */
    public static final String OPT_DESCR =
        "help:!," +
        "port:n," +
        "capacity:n," +
        "maxsize:n," +
        "logfile:s," +
        "loglevel:s";
    
    /**
     * Location Service server service implementation. (public acces to 
     * statistics and server functionality)
     */
    protected LSServerServiceImpl serverService_;
    
    /**
     * LS-Server status log stream.
     */
    protected Log2Stream log_;
    
    /** 
     * Location Server service implementation using the given storage DB.
     * 
     * @param group log group
     * @param storageDB storage DB
     */
    protected LSServer(String group, StorageDB storageDB) {
        super();
        
        serverService_ = new LSServerServiceImpl(group, storageDB);
        log_ = new Log2Stream(group);
    }
    
    // description from o.k.s.ServiceInfo
    public String info() {
        return "Location Service Server (LS-Server)";
    }

    // description from o.k.s.ServiceInfo
    public String author() {
        return "Sam Sample <author@mail.example>";
    }

    // description from o.k.s.ServiceInfo
    public String revision() {
        return "$Revision: 1.5 $/$Date: 2001/04/06 15:11:47 $";
    }

    // description from o.k.s.ServiceInfo
    public String[] dependencies() {
        return DEPEND_.clone();
    }
    
    // description from AbstractServer
    public String protocol() {
        return PROTOCOL;
    }
    
    /**
     * Handle a location protocol request received at the given socket.
     * 
     * @param connection socket of client connection
     */
    protected void handleConnection(Socket connection) {
        LSPRequest  request = null;
        LSPReply    reply = null;
        int         id;
        InputStream in;
        OutputStream out;
        StringBuffer logMessage = new StringBuffer();
        
        // compute connection ID and create log message header
        id = good_ + bad_;
        logMessage.append("[");
        logMessage.append(log_.getID(this));
        logMessage.append("] (");
        logMessage.append(id);
        logMessage.append(") ");
        logMessage.append(connection.getInetAddress());
        logMessage.append(":");
        logMessage.append(connection.getPort());
        logMessage.append(" -> ");
        logMessage.append(connection.getLocalAddress());
        logMessage.append(":");
        logMessage.append(connection.getLocalPort());
        logMessage.append(" ");
        
        // Any failure while reading leaves request null and sets an error reply. A version
        // mismatch gives state 2048, an invalid message type 2049, and corrupt code, a bad socket
        // state or an i/o error 4098.
        try {
            in = connection.getInputStream();
            
            // A maximum size of 0 means no size is configured, so the request is decoded straight
            // from the stream. Otherwise a buffer of exactly the maximum size is filled by reads
            // up to the end of the stream and decoded.
            if (getMaximumSize() == 0) {
                // unknown request size
                request = LSPRequest.createRequest(in, 0);
            }
            else {
                // known request size
                request = LSPRequest.createRequest(in, (int)getMaximumSize());
            }
        }
        catch (WrongProtocolVersionException e) {
            // non matching protocol
            reply = new LSPReply(0, 2048, null);
            logMessage.append("causes ");
            logMessage.append(e.toString());
        }
        catch (InvalidMessageTypeException e) {
            // invalid request
            reply = new LSPReply(0, 2049, null);
            logMessage.append("causes ");
            logMessage.append(e.toString());
        }
        catch (CorruptedCodeException e) {
            // invalid code
            reply = new LSPReply(0, 4098, null);
            logMessage.append("causes ");
            logMessage.append(e.toString());
        }
        catch (IllegalStateException e) {
            // illegal state of connection socket
            reply = new LSPReply(0, 4098, null);
            logMessage.append("causes ");
            logMessage.append(e.toString());
        }
        catch (IOException e) {
            // i/o error while reading the request
            reply = new LSPReply(0, 4098, null);
            logMessage.append("causes ");
            logMessage.append(e.toString());
        }
        // This first line is written for every connection, whether reading succeeded or failed.
        log_.println(4, logMessage.toString());
        
        // reply is still null only when no read exception occurred.
        if (reply == null) {
            // handle request
            reply = handleRequest(request);
        }
        
        // create log message header again
        logMessage = new StringBuffer();
        logMessage.append("[");
        logMessage.append(log_.getID(this));
        logMessage.append("] (");
        logMessage.append(id);
        logMessage.append(") ");
        // request is null after a read failure, so only the reply part is logged.
        if (request != null) {
            logMessage.append("Request (");
            logMessage.append(request.getTypeString());
            logMessage.append(") -> ");
        }
        logMessage.append("Reply type (");
        logMessage.append(reply.getTypeString());
        logMessage.append("), Reply state (");
        logMessage.append(reply.getStateString());
        logMessage.append(") ");
        
        // send reply message
        try {
            out = connection.getOutputStream();

            // Error replies built while reading are sent too, so the client always gets an answer
            // unless the socket fails.
            out.write(reply.getEncoded());
            out.flush();
        }
        catch (IllegalStateException e) {
            // illegal state of connection socket
            logMessage.append("causes "+e.toString()+" (Reply not send)");
        }
        catch (IOException e) {
            // client hang up before reply was send
            logMessage.append("causes "+e.toString()+" (Reply not send)");
        }

        // log reply message
        log_.println(4, logMessage.toString());
    }
    
    /**
     * Decode and handle request using the Location Service Protocol.
     *
     * @param request location service protocol request
     *
     * @return location service protocol reply
     */
    protected LSPReply handleRequest(LSPRequest request) {
        // Each type code 1 to 5 selects one request body class, and the cast assumes the body
        // matches its type. Any other code, including a proxy invalidate, gets state 2049, the
        // same reply as an invalid message type.
        switch (request.getType()) {
            case 1:
                // LSPLookup
                return serverService_.lookup((LSPLookup)request.getBody());

            case 2:
                // LSPRegisterPlain
                return serverService_.registerPlain((LSPRegisterPlain)request.getBody());

            case 3:
                // LSPRegisterEncrypted
                return serverService_.registerEncrypted((LSPRegisterEncrypted)request.getBody());
            
            case 4:
                // LSPRegisterEncoded
                return serverService_.registerEncoded((LSPRegisterEncoded)request.getBody());

            case 5:
                // LSPRefresh
                return serverService_.refresh((LSPRefresh)request.getBody());

            default:
                // unknown request
                return new LSPReply(0, 2049, null);
            }
    }
    
    /**
     * Start stand-alone server locally using the command line.
     * <p>
     * Usage: LSServer [options]<br>
     * <table>
     * <tr>
     *   <td>-port:n</td>
     *   <td>port to be used</td>
     * </tr>
     * <tr>
     *   <td>-capacity:n</td>
     *   <td>capacity for this server</td>
     * </tr>
     * <tr>
     *   <td>-maxsize:n</td>
     *   <td>maximum size of exchanged messages</td>
     * </tr>
     * <tr>
     *   <td>-logfile:s</td>
     *   <td>name of log file to use instead of standard error</td>
     * </tr>
     * <tr>
     *   <td>-loglevel:s</td>
     *   <td>level of the log information</td>
     * </tr>
     * <tr>
     *   <td>-help</td>
     *   <td>print usage</td>
     * </tr>
     * </table>
     * </p>
     *
     * @param argv command line
     */
    public static void main(String[] argv) {
        ArgsParser  p = new ArgsParser(OPT_DESCR);
        LSServer    lsServer;
        StorageDB   storageDB;
        int         port, capacity, maxSize;
        String      logLevel;

        try {
            p.parse(argv);
            // Help is printed before logging is set up, and the server is not started.
            if (p.isDefined("help")) {
                p.help(System.out);
                return;
            }
            
            // log to the given file or to standard error
            logLevel = p.stringValue("loglevel");
            // Logs go to the named file if one is given, otherwise to standard error.
            if (p.isDefined("logfile")) {
                Log2Stream.init(LOG_TOPIC, p.stringValue("logfile"), logLevel);
            }
            else {
                Log2Stream.init(LOG_TOPIC, System.err, logLevel);
            }
            
            // Stand-alone servers always keep entries in memory, with the static
            // STORAGE_DB_TIMEOUT of 60 000 ms.
            storageDB = new MemoryDB(STORAGE_DB_TIMEOUT);

            // create location server service implementation
            lsServer = new LSServer(LOG_TOPIC, storageDB);
            // Options that are not given keep the defaults inherited from AbstractServer.
            if (p.isDefined("port")) {
                // define port from the command line
                port = p.intValue("port");
                lsServer.setPort(port);
            }

            if (p.isDefined("capacity")) {
                // save capacity information
                capacity = p.intValue("capacity");
                lsServer.setCapacity(capacity);
            }
            
            if (p.isDefined("maxsize")) {
                // define maximum size for the
                // exchanged messages from the command line
                maxSize = p.intValue("maxsize");
                lsServer.setMaximumSize(maxSize);
            }

            // Both the server and its service implementation are published, the latter under the
            // "/server/service" suffix.
            Environment.getEnvironment().publish(WhatIs.stringValue("ATLAS")+"/server", lsServer, 65);
            Environment.getEnvironment().publish(WhatIs.stringValue("ATLAS")+"/server/service", lsServer.serverService_, 65);

            Thread thread = new Thread(lsServer, "LS-Server");
            thread.start();
        }
        catch (Exception e) {
            // Any failure during parsing or setup is only printed, and the server thread is never
            // started.
            e.printStackTrace();
        }
    }
}
