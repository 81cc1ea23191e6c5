package DE.FendeDor.IGD.atlas.core;

import DE.FendeDor.IGD.atlas.lsp.LSPLookup;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterPlain;
import DE.FendeDor.IGD.atlas.lsp.LSPReply;
import DE.FendeDor.IGD.atlas.lsp.LSPRequest;
import DE.FendeDor.IGD.atlas.util.Log2Stream;
import DE.FendeDor.IGD.semoa.net.AbstractServer;
import DE.FendeDor.IGD.semoa.server.Environment;
import DE.FendeDor.IGD.util.WhatIs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.Properties;

/**
 * LS-Client: sends requests to the LS-Server named by its configuration file (properties
 * host and port). A failed exchange gives a reply with state 4098.
 */
public class LSClientServiceImpl {
    protected String host_;
    protected int port_;
    protected Log2Stream log_;

    public LSClientServiceImpl(String group, String filename) {
        Properties p = new Properties();

        log_ = new Log2Stream(group);
        try (FileInputStream in = new FileInputStream(filename)) {
            p.load(in);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        host_ = p.getProperty("host", "localhost");
        port_ = Integer.parseInt(p.getProperty("port", "" + AbstractServer.DEFAULT_PORT));
    }

    public LSPReply globalLookup(LSPLookup request) {
        return send(request);
    }

    public LSPReply globalRegister(LSPRegisterPlain request) {
        return send(request);
    }

    public LSPReply globalRegister(byte[] name, String contactAddress, byte[] currentCookie, byte[] newCookie) {
        return send(new LSPRegisterPlain(name, contactAddress, currentCookie, newCookie));
    }

    /** Send one request body to the LS-Server and return its reply. */
    protected LSPReply send(Object body) {
        try (Socket s = new Socket(host_, port_)) {
            s.getOutputStream().write(new LSPRequest(body).getEncoded());
            // the end of the request tells an LS-Server with a maximum size to stop reading
            s.shutdownOutput();
            return LSPReply.read(s.getInputStream());
        }
        catch (IOException e) {
            log_.println(this, 2, "LS-Server " + host_ + ":" + port_ + ": " + e);
            return new LSPReply(0, 4098, null);
        }
    }

    /** True if the security services KEYMASTER and CERTFINDER are published. */
    public boolean securityAvailable() {
        Environment env = Environment.getEnvironment();

        return env.lookup(WhatIs.stringValue("KEYMASTER")) != null && env.lookup(WhatIs.stringValue("CERTFINDER")) != null;
    }

    public String toString() {
        return "\nLS-Server: " + host_ + ":" + port_ + "\nSecurity services: "
            + (securityAvailable() ? "available" : "not available");
    }
}
