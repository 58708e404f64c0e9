package club.gallevex.slade.utils;

/**
 * The particles the plug-in plays, by the name the server's particle enums give them.
 */
public enum ParticleEffect {
    REDSTONE
}
