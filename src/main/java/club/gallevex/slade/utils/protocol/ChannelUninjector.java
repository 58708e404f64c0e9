/*
 * Removes the handler that a TinyProtocol instance added to one Netty channel's pipeline. The
 * removal is wrapped in a Runnable, so it can be scheduled rather than done inline.
 */
package club.gallevex.slade.utils.protocol;

import io.netty.channel.Channel;

import unnamed.SkilledDevelopment;

class ChannelUninjector
implements Runnable {
    final Channel channel;
    final TinyProtocol outer;
    public static final boolean removalEnabled = true;
    public static final boolean active = true;
    public static final boolean available = true;

    static {
        SkilledDevelopment.check();
    }

    @Override
    public void run() {
        // The handler name comes from the outer TinyProtocol, so it must match the name used when
        // the handler was added. Netty's remove(String) throws NoSuchElementException if no
        // handler has that name.
        channel.pipeline().remove(TinyProtocol.getHandlerName(this.outer));
        SkilledDevelopment.decodeString("", "", -305782330, -301335282, 447492681, 4333757).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    ChannelUninjector(TinyProtocol tinyProtocol, Channel channel) {
        this.outer = tinyProtocol;
        this.channel = channel;
        SkilledDevelopment.check();
    }
}
