/*
 * Immutable pairing of an ability with a chance value, both exposed through getters.
 */
package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.api.ability.Ability;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class AirDropItem {

    @Getter private final Ability ability;
    @Getter private final double chance;
}
