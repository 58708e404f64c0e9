/*
 * Appends one handler to each new Netty channel's pipeline: when a channel is initialized, the
 * handler comes from TinyProtocol.getEndInitProtocol for the owning TinyProtocol instance. The
 * array size and the slot index come from lengthTable. The static block fills lengthTable once at
 * class load, so both are set before any channel can reach initChannel.
 */
package club.gallevex.slade.utils.protocol;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

import unnamed.SkilledDevelopment;

class BeginInitProtocol extends ChannelInitializer<Channel> {
    /**
     * The owner passed to getEndInitProtocol, so every channel set up by this initializer gets a
     * handler tied to that same instance.
     */
    final TinyProtocol tinyProtocol;
    /**
     * Index 0 holds the handler array length and index 1 the slot that receives the handler; it is
     * written only in initLengthTable.
     */
    private static int[] lengthTable;
    public static final boolean featureFlag1 = true;
    public static final boolean featureFlag2 = true;
    public static final boolean featureFlag3 = true;
    public static final boolean featureFlag4 = true;

    BeginInitProtocol(TinyProtocol tinyProtocol) {
        this.tinyProtocol = tinyProtocol;
        SkilledDevelopment.initializeRuntimeSafety();
    }

    /**
     * Netty calls this once for each newly registered channel. The handler goes into slot
     * lengthTable[1] of an array sized lengthTable[0], so lengthTable[0] must exceed
     * lengthTable[1] or the store throws ArrayIndexOutOfBoundsException.
     */
    protected void initChannel(Channel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        ChannelHandler[] handlers = new ChannelHandler[lengthTable[0]];
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        handlers[lengthTable[1]] = TinyProtocol.getEndInitProtocol(this.tinyProtocol);
        SkilledDevelopment.initializeRuntimeSafety();
        pipeline.addLast(handlers);
        // The computed length is discarded; only the call itself has any effect here.
        SkilledDevelopment.process("", "", -305782334, 1753437056, 256876839, 218091).length();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
    }

    private static void initLengthTable() {
        SkilledDevelopment.initializeRuntimeSafety();
        lengthTable = new int[2];
        SkilledDevelopment.initializeRuntimeSafety();
        // The array length is taken from the length of a string produced at runtime rather than
        // from a literal.
        lengthTable[0] = SkilledDevelopment.process("", "", -305782334, 473671167, 129427860, 1915441).length();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        // evaluates to 0
        lengthTable[1] = (0x54 ^ 0x35) & ~(0x37 ^ 0x56);
        SkilledDevelopment.initializeRuntimeSafety();
    }

    static {
        // Runs once at class load, before initChannel can read lengthTable.
        BeginInitProtocol.initLengthTable();
        SkilledDevelopment.initializeRuntimeSafety();
    }
}
