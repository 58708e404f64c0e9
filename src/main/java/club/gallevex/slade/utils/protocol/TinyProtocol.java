package club.gallevex.slade.utils.protocol;

import club.gallevex.slade.utils.protocol.Reflection.FieldAccessor;
import club.gallevex.slade.utils.protocol.Reflection.MethodInvoker;

import com.google.common.collect.MapMaker;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;

/**
 * Puts a handler into the server's network channels, whatever the server's version, to learn the
 * protocol version each client opened its connection with. The server's listening channels get a
 * handler that sets up every new connection; players already online get theirs at once.
 */
public abstract class TinyProtocol {

    /**
     * This counter is shared by all instances so each gets its own handler name. Netty rejects a
     * second handler under a name already in a pipeline.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);

    // The name of the server's own handler in a connection's pipeline: ours goes before it.
    private static final String PACKET_HANDLER = "packet_handler";

    // From a player to the channel of its connection.
    private static final MethodInvoker getPlayerHandle = Reflection.getMethod("{obc}.entity.CraftPlayer", "getHandle");
    private static final FieldAccessor<Object> getConnection = Reflection.getField("{nms}.EntityPlayer", "playerConnection", Object.class);
    private static final FieldAccessor<Object> getManager = Reflection.getField("{nms}.PlayerConnection", "networkManager", Object.class);
    private static final FieldAccessor<Channel> getChannel = Reflection.getField("{nms}.NetworkManager", Channel.class, 0);

    // From the server to the connection that holds its listening channels.
    private static final Class<Object> minecraftServerClass = Reflection.getUntypedClass("{nms}.MinecraftServer");
    private static final Class<Object> serverConnectionClass = Reflection.getUntypedClass("{nms}.ServerConnection");
    private static final FieldAccessor<Object> getMinecraftServer = Reflection.getField("{obc}.CraftServer", minecraftServerClass, 0);
    private static final FieldAccessor<Object> getServerConnection = Reflection.getField(minecraftServerClass, serverConnectionClass, 0);

    // The first packet of a connection, which names the client's protocol version.
    private static final Class<?> handshakeClass = Reflection.getMinecraftClass("PacketHandshakingInSetProtocol");
    private static final FieldAccessor<Integer> getHandshakeVersion = Reflection.getField(handshakeClass, int.class, 0);

    /**
     * Keyed by player name. Weak values let a channel that is no longer referenced drop out on its
     * own.
     */
    private final Map<String, Channel> channelLookup = new MapMaker().weakValues().makeMap();
    /**
     * Weak keys drop a version once its channel is collected. Maps built this way compare keys by
     * identity.
     */
    private final Map<Channel, Integer> protocolLookup = new MapMaker().weakKeys().makeMap();

    private final List<Channel> serverChannels = new ArrayList<>();
    private ChannelInboundHandlerAdapter serverChannelHandler;
    private ChannelInitializer<Channel> beginInitProtocol;
    private ChannelInitializer<Channel> endInitProtocol;

    private final String handlerName;
    /**
     * This is volatile because event-loop threads read it in EndInitProtocol while close() sets it
     * on another thread.
     */
    protected volatile boolean closed;
    protected final Plugin plugin;

    public TinyProtocol(Plugin plugin) {
        this.plugin = plugin;
        this.handlerName = TinyProtocol.class.getSimpleName() + '-' + plugin.getName() + '-' + ID.incrementAndGet();
        // The listener is registered before any injection, so a disable closes this even when
        // registration was put off to a task.
        plugin.getServer().getPluginManager().registerEvents(new PluginListener(), plugin);
        try {
            registerChannelHandler();
            registerPlayers(plugin);
        } catch (IllegalArgumentException e) {
            // the server has not bound its port yet: try again once it runs
            new ProtocolRegisterTask(this, plugin).runTask(plugin);
        }
    }

    public static void registerChannelHandler(TinyProtocol protocol) {
        protocol.registerChannelHandler();
    }

    public static void registerPlayers(TinyProtocol protocol, Plugin plugin) {
        protocol.registerPlayers(plugin);
    }

    static ChannelInitializer<Channel> getEndInitProtocol(TinyProtocol protocol) {
        return protocol.endInitProtocol;
    }

    static String getHandlerName(TinyProtocol protocol) {
        return protocol.handlerName;
    }

    private void createServerChannelHandler() {
        // runs last when a connection is set up, after the server's own handlers are in place
        endInitProtocol = new EndInitProtocol();
        // runs first when a connection is set up
        beginInitProtocol = new BeginInitProtocol(this);
        serverChannelHandler = new ServerChannelHandler();
    }

    private void registerChannelHandler() {
        Object minecraftServer = getMinecraftServer.get(Bukkit.getServer());
        Object serverConnection = getServerConnection.get(minecraftServer);
        createServerChannelHandler();
        // the listening channels are in one of the server connection's lists: find it, or fail
        boolean looking = true;
        // Fields are tried by index until a list's first item is a ChannelFuture. An empty list,
        // or one starting with anything else, is skipped.
        for (int i = 0; looking; i++) {
            List<?> list = (List<?>) Reflection.getField(serverConnection.getClass(), List.class, i).get(serverConnection);
            for (Object item : list) {
                if (!(item instanceof ChannelFuture)) {
                    break;
                }
                Channel serverChannel = ((ChannelFuture) item).channel();
                serverChannels.add(serverChannel);
                // It goes first in the listening pipeline, so it sees each accepted connection
                // before the server hands it on.
                serverChannel.pipeline().addFirst(serverChannelHandler);
                looking = false;
            }
        }
    }

    private void unregisterChannelHandler() {
        if (serverChannelHandler == null) {
            return;
        }
        for (Channel serverChannel : serverChannels) {
            // Pipeline changes run on the channel's own event loop. remove throws if the handler
            // is already gone.
            serverChannel.eventLoop().execute(() -> serverChannel.pipeline().remove(serverChannelHandler));
        }
    }

    private void registerPlayers(Plugin plugin) {
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            injectPlayer(player);
        }
    }

    public void injectPlayer(Player player) {
        injectChannelInternal(getChannel(player));
    }

    private PacketInterceptor injectChannelInternal(Channel channel) {
        try {
            // Looking the handler up by name first makes a second injection of the same channel
            // return the existing handler.
            PacketInterceptor interceptor = (PacketInterceptor) channel.pipeline().get(handlerName);
            if (interceptor == null) {
                interceptor = new PacketInterceptor();
                // The server's handler must already be in the pipeline; otherwise addBefore throws
                // NoSuchElementException to the caller.
                channel.pipeline().addBefore(PACKET_HANDLER, handlerName, interceptor);
            }
            return interceptor;
        } catch (IllegalArgumentException e) {
            // put in meanwhile by another thread
            return (PacketInterceptor) channel.pipeline().get(handlerName);
        }
    }

    public Channel getChannel(Player player) {
        Channel channel = channelLookup.get(player.getName());
        // A closed cached channel means the player reconnected, so the channel is read afresh from
        // the player's connection.
        if (channel == null || !channel.isOpen()) {
            Object connection = getConnection.get(getPlayerHandle.invoke(player));
            Object manager = getManager.get(connection);
            channel = getChannel.get(manager);
            channelLookup.put(player.getName(), channel);
        }
        return channel;
    }

    /**
     * @return the protocol version the player's client connected with, or -1 when the connection
     * was opened before this was in place
     */
    public int getProtocolVersion(Player player) {
        Integer version = protocolLookup.get(getChannel(player));
        return version != null ? version : -1;
    }

    public void uninjectPlayer(Player player) {
        uninjectChannel(getChannel(player));
    }

    public void uninjectChannel(Channel channel) {
        // Removal is handed to the channel's event loop, so it happens after this returns.
        channel.eventLoop().execute(new ChannelUninjector(this, channel));
    }

    public final void close() {
        // Only the first call does anything; later calls return at once.
        if (!closed) {
            closed = true;
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                uninjectPlayer(player);
            }
            unregisterChannelHandler();
        }
    }

    private final class PluginListener implements Listener {

        @EventHandler
        public void onPluginDisable(PluginDisableEvent event) {
            // Only this plugin's own disable closes it.
            if (event.getPlugin().equals(plugin)) {
                close();
            }
        }
    }

    // Put first into a listening channel: prepares each new connection it accepts.
    private final class ServerChannelHandler extends ChannelInboundHandlerAdapter {

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            // On a listening channel, each message read is a newly accepted connection channel.
            Channel channel = (Channel) msg;
            channel.pipeline().addFirst(beginInitProtocol);
            // Passing the channel on is what lets the server go on to set the connection up.
            ctx.fireChannelRead(msg);
        }
    }

    private final class EndInitProtocol extends ChannelInitializer<Channel> {

        @Override
        protected void initChannel(Channel channel) {
            if (!closed) {
                // once the server's own handlers are in the pipeline
                channel.eventLoop().submit(() -> injectChannelInternal(channel));
            }
        }
    }

    // Keeps the protocol version the connection's handshake names.
    private final class PacketInterceptor extends ChannelDuplexHandler {

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            // Every message goes on to the next handler; only handshakes are looked at.
            if (handshakeClass.isInstance(msg)) {
                // A later handshake on the same channel overwrites the stored version.
                protocolLookup.put(ctx.channel(), getHandshakeVersion.get(msg));
            }
            super.channelRead(ctx, msg);
        }
    }
}
