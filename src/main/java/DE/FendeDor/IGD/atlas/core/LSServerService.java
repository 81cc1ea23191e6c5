package DE.FendeDor.IGD.atlas.core;

import DE.FendeDor.IGD.atlas.lsp.LSPLookup;
import DE.FendeDor.IGD.atlas.lsp.LSPRefresh;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterEncoded;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterEncrypted;
import DE.FendeDor.IGD.atlas.lsp.LSPRegisterPlain;
import DE.FendeDor.IGD.atlas.lsp.LSPReply;

/**
 * Location Service Server (LS-Server) service interface.
 * Provides methods to invoke the Location Service Protocol's services.
 *
 */
public interface LSServerService {
    /**
     * Lookup a service.
     *
     * @param request location service lookup request message
     *
     * @return location service protocol reply message
     */
    public LSPReply lookup(LSPLookup request);

    /**
     * Register any implicit service and any contact address as plain.
     *
     * @param request location service register plain request message
     *
     * @return location service protocol reply message
     */
    public LSPReply registerPlain(LSPRegisterPlain request);

    /**
     * Register any implicit service using an encrypted contact address.
     *
     * @param request location service register encrypted request message
     *
     * @return location service protocol reply message
     */
    public LSPReply registerEncrypted(LSPRegisterEncrypted request);

    /**
     * Register any implicit service using an encoded contact address.
     *
     * @param request location service register encoded request message
     *
     * @return location service protocol reply message
     */
    public LSPReply registerEncoded(LSPRegisterEncoded request);

    /**
     * Refresh a service entry or invalidate it.
     *
     * @param request location service refresh request message
     *
     * @return location service protocol reply message
     */
    public LSPReply refresh(LSPRefresh request);
}
