// Stand-in for ViaVersion's API: only the members this project calls.
package com.viaversion.viaversion.api;

import java.util.UUID;

public interface ViaAPI<T> {
    int getPlayerVersion(T player);

    int getPlayerVersion(UUID uuid);
}
