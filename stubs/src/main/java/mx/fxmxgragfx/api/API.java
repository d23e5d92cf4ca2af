// Stand-in for the Training core's API (mx.fxmxgragfx.api.API): only what TacoHub calls; profiles come from the
// rank table (stubs.extras.Ranks).
package mx.fxmxgragfx.api;

import java.util.UUID;

import mx.fxmxgragfx.core.profile.BukkitProfile;

import stubs.extras.Ranks;

public final class API {

    private static final API INSTANCE = new API();

    private final ProfileHandler profileHandler = new ProfileHandler();

    private API() {
    }

    public static API getInstance() {
        return INSTANCE;
    }

    public ProfileHandler getProfileHandler() {
        return profileHandler;
    }

    /** Finds profiles; TacoHub casts what getByUUID gives to BukkitProfile. */
    public static final class ProfileHandler {
        public Object getByUUID(UUID uuid) {
            return new BukkitProfile(Ranks.of(uuid));
        }
    }
}
