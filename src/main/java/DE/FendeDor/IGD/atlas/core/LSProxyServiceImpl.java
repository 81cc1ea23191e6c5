package DE.FendeDor.IGD.atlas.core;

import DE.FendeDor.IGD.atlas.lsp.LSPList;
import DE.FendeDor.IGD.atlas.lsp.LSPLookup;
import DE.FendeDor.IGD.atlas.lsp.LSPProxyInvalidate;
import DE.FendeDor.IGD.atlas.lsp.LSPRefresh;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterPlain;
import DE.FendeDor.IGD.atlas.lsp.LSPReply;
import DE.FendeDor.IGD.atlas.util.Log2Stream;
import DE.FendeDor.IGD.semoa.event.TrustedListener;
import DE.FendeDor.IGD.semoa.service.AbstractService;
import DE.FendeDor.IGD.util.Listener;

import java.util.Arrays;

/**
 * Location Service Proxy (LS-Proxy) implementation using the local server
 * implementation and the client implementation.
 * At start a check is performed whether the security sublayer is available.
 *
 */
public class LSProxyServiceImpl extends AbstractService implements LSProxyService, LSAdminService {
    /**
     * Required services.
     */
    private static final String[] DEPEND_ = {
        "WHATIS:CERTFINDER", "WHATIS:KEYMASTER", "WHATIS:VICINITY"
    };

    /**
     * LS-Server service implementation.
     */
    protected LSServerServiceImpl serverService_;

    /**
     * LS-Client service implementation;
     */
    protected LSClientServiceImpl clientService_;

    /**
     * Security options.
     */
    protected boolean securityOptions_;

    /**
     * Log stream.
     */
    protected Log2Stream log_;

    /**
     * LS-Proxy service, using a local LS-Server service implementation and a
     * LS-Client service implementation with the given group name.
     *
     * @param group group name for the local log stream
     * @param storageDB storage DB for the local LS-Server implementation
     * @param filename name of the LS-Client's configuration file
     */
    public LSProxyServiceImpl(String group, StorageDB storageDB, String filename) {
        // The log stream and both delegates share the same group name, so their log output is
        // grouped together.
        log_ = new Log2Stream(group);

        serverService_ = new LSServerServiceImpl(group, storageDB);
        clientService_ = new LSClientServiceImpl(group, filename);

        // Security availability is read from the client once, here; securityAvailable() and
        // toString() report this stored value and never query the client again.
        securityOptions_ = clientService_.securityAvailable();
        if (securityOptions_) {
            log_.println(this, 1, "Security Options: ENABLED");
        }
        else {
            log_.println(this, 2, "Security Options: DISABLED");
        }
    }

    // description from o.k.s.ServiceInfo
    public String info() {
        return "Location Service Proxy (LS-Proxy): service interface";
    }

    // description from o.k.s.ServiceInfo
    public String author() {
        return "Sam Sample <author@mail.example>";
    }

    // description from o.k.s.ServiceInfo
    public String revision() {
        return "$Revision: 1.4 $/$Date: 2001/04/05 17:48:05 $";
    }

    // description from o.k.s.ServiceInfo
    public String[] dependencies() {
        // A copy is returned so callers cannot alter the shared static dependency list.
        return DEPEND_.clone();
    }

    // description from o.k.s.Service
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("\nGeneral info");
        buf.append("\n------------\n");
        buf.append(super.toString());

        buf.append("\n\nLS-Proxy service info");
        buf.append("\n---------------------");
        buf.append("\nSecurity options: ");
        buf.append(securityAvailable() ? "enabled" : "disabled");

        buf.append("\n\nLS-Proxy client info");
        buf.append("\n--------------------");
        buf.append(clientService_);

        buf.append("\n\nLS-Proxy server info");
        buf.append("\n--------------------");
        buf.append(serverService_);

        buf.append("\n");

        return buf.toString();
    }

    /**
     * Return timeout of the LS-Server's internal storage DB.
     *
     * @return timeout in milliseconds
     */
    public long getTimeout() {
        return serverService_.getTimeout();
    }

    /**
     * Set new timeout for the LS-Server's internal storage DB.
     *
     * @param timeout new timeout in milliseconds
     */
    public void setTimeout(long timeout) {
        serverService_.setTimeout(timeout);
    }

    /**
     * Return whether the security options are available.
     *
     * @return true if security options are enabled
     */
    public boolean securityAvailable() {
        return securityOptions_;
    }

    /**
     * Add a listener to the local LS-Server service.
     *
     * @param listener listener to add
     *
     * @return trusted listener wrapping the given listener
     */
    public TrustedListener addListener(Listener listener) {
        // Listeners are attached to the local server only, so they see changes to the proxy's own
        // storage and nothing from the global LS-Server.
        return serverService_.addListener(listener);
    }

    // description from LSAdminService
    public void setEventFlag(boolean flag) {
        serverService_.setEventFlag(flag);
    }

    // description from LSAdminService
    public boolean getEventFlag() {
        return serverService_.getEventFlag();
    }

    // description from LSProxyService
    public LSPReply lookup(LSPLookup request) {
        LSPReply reply;

        // check local LS-Proxy storage first
        log_.println(this, 0, "lookup");
        // The local storage is always consulted first. The global LS-Server is asked only when the
        // local state is exactly 257; every other local state is returned unchanged.
        reply = serverService_.lookup(request);

        if (reply.getState() == 257) {
            // lookup failed locally -> check LS-Server via LS-Client
            log_.println(this, 0, "... not found on LS-Proxy: check LS-Server");
            // A successful global reply is passed through as it is.
            reply = clientService_.globalLookup(request);
            if (!reply.checkSuccess()) {
                // lookup failed also on LS-Server -> construct proxy reply
                reply = new LSPReply(0, 257, null);
                // Every global failure collapses into state 257, the same state as a local miss.
                // The server error flag is what tells the caller the global lookup also failed.
                reply.setServerErrorFlag(true);
            }
        }

        return reply;
    }

    // description from LSProxyService
    public LSPReply registerPlain(LSPRegisterPlain request) {
        LSPReply  proxyReply,
                  globalReply;

        log_.println(this, 0, "registerPlain");
        // register locally
        proxyReply = serverService_.registerPlain(request);

        // A new registration that succeeds locally with state 1024 returns before the LS-Server is
        // contacted, so it is never registered globally.
        if (proxyReply.getState() == 1024 &&
            Arrays.equals(request.getCurrentCookie(), CookieManager.NULL_COOKIE) &&
            !Arrays.equals(request.getNewCookie(), CookieManager.NULL_COOKIE))
        {
            // new registering -> done
            return proxyReply;
        }
        else if (proxyReply.getState() == 1027 &&
                 !Arrays.equals(request.getCurrentCookie(), CookieManager.NULL_COOKIE) &&
                 !Arrays.equals(request.getNewCookie(), CookieManager.NULL_COOKIE))
        {
            // recover cookie missmatch locally
            // -> restart registering with the new cookie as current cookie
            proxyReply = serverService_.registerPlain(new LSPRegisterPlain(request.getImplicitName(), request.getContactAddress(), request.getNewCookie(), CookieManager.NULL_COOKIE));
        }

        // register globaly
        log_.println(this, 0, "... register on server");
        // The original request is sent to the server, not the local retry with the swapped
        // cookies. By now proxyReply may hold the result of the local retry.
        globalReply = clientService_.globalRegister(request);

        // On an i/o error no global retry is made; the caller gets the local state with the error
        // flag set.
        if (globalReply.checkIOError()) {
            // i/o error -> return local reply flagged with server error
            proxyReply.setServerErrorFlag(true);
            return proxyReply;
        }

        // For a new global registration, a local entry whose state is 256 is removed. Lookups
        // check local storage first, so a remaining entry would shadow the server's.
        if (globalReply.getState() == 1024 &&
            Arrays.equals(request.getCurrentCookie(), CookieManager.NULL_COOKIE) &&
            !Arrays.equals(request.getNewCookie(), CookieManager.NULL_COOKIE))
        {
            // new registering on LS-Server; invalidate the local entry
            // depending on the LS-Proxy reply state
            if (proxyReply.getState() == 256) {
                serverService_.proxyInvalidate(new LSPProxyInvalidate(request.getImplicitName()));
            }
            return globalReply;
        }
        else if (globalReply.getState() == 1027 &&
                 !Arrays.equals(request.getCurrentCookie(), CookieManager.NULL_COOKIE) &&
                 !Arrays.equals(request.getNewCookie(), CookieManager.NULL_COOKIE))
        {
            // recover cookie missmatch on LS-Server
            // -> restart registering with the new cookie as current cookie
            globalReply = clientService_.globalRegister(request.getImplicitName(), request.getContactAddress(), request.getNewCookie(), CookieManager.NULL_COOKIE);
        }

        // This also covers a failed cookie-recovery retry. The caller still receives the local
        // reply, not the global one.
        if (!globalReply.checkSuccess()) {
            // global registering failed
            proxyReply.setServerErrorFlag(true);
        }

        return proxyReply;
    }

    // description from LSProxyService
    public LSPReply refresh(LSPRefresh request) {
        LSPReply reply;

        log_.println(this, 0, "refresh");
        // Refreshes stay local; the global LS-Server is not contacted.
        reply = serverService_.refresh(request);

        return reply;
    }

    // description from LSAdminService
    public LSPReply list(LSPList request) {
        log_.println(this, 0, "list");
        return serverService_.list(request);
    }

    /**
     * Invalidate entry in the local LS-Server database.
     *
     * @param request LS-Proxy invalidate request message
     *
     * @return LS-Proxy reply message
     */
    public LSPReply proxyInvalidate(LSPProxyInvalidate request) {
        LSPReply  reply;

        log_.println(this, 0, "proxyInvalidate");
        // Only the local storage is invalidated; the global entry is left untouched.
        reply = serverService_.proxyInvalidate(request);

        return reply;
    }
}
