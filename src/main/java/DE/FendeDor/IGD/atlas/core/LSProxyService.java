package DE.FendeDor.IGD.atlas.core;

import DE.FendeDor.IGD.atlas.lsp.LSPLookup;
import DE.FendeDor.IGD.atlas.lsp.LSPProxyInvalidate;
import DE.FendeDor.IGD.atlas.lsp.LSPRefresh;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterPlain;
import DE.FendeDor.IGD.atlas.lsp.LSPReply;

/**
 * Location Service Proxy (LS-Proxy) client service interface.
 * Provides methods to invoke the Location Service Protocol's services on a
 * LS-Proxy service.
 *
 */
public interface LSProxyService {
    /**
     * Lookup a service.
     *
     * @param request LS-Proxy lookup request message
     *
     * @return LS-Proxy reply message
     */
    public LSPReply lookup(LSPLookup request);

    /**
     * Plain registration of a service.
     *
     * @param request LS-Proxy register plain request message
     *
     * @return LS-Proxy reply message
     */
    public LSPReply registerPlain(LSPRegisterPlain request);

    /**
     * Refresh service entry.
     *
     * @param request LS-Proxy refresh request message
     *
     * @return LS-Proxy reply message
     */
    public LSPReply refresh(LSPRefresh request);

    /**
     * Invalidate service entry.
     *
     * @param request LS-Proxy proxy invalidate request message
     *
     * @return LS-Proxy reply message
     */
    public LSPReply proxyInvalidate(LSPProxyInvalidate request);
}
