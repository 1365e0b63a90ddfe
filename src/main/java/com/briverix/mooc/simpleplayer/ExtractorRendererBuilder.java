/*
 * Builds the video renderer chain for one media URI and hands it to a CustomPlayer. The
 * constructor only stores the context, user agent and URI. buildRenderers later turns them into a
 * data source, an extractor sample source and a MediaCodec video renderer, all reporting on the
 * player's main handler, and passes the renderer and bandwidth meter back through
 * player.onRenders. The constructor, buildRenderers and cancel first check the Instant Run hook
 * $change and, when it is set, forward the call to the patched code.
 */
package com.briverix.mooc.simpleplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class ExtractorRendererBuilder implements CustomPlayer.RendererBuilder {
	 // Instant Run hook: when set, calls are forwarded to the patched implementation.
	 public static transient volatile IncrementalChange $change;
    /**
     * Size of each buffer segment handed out by the allocator: 64 * 1024 = 65,536 bytes.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * Used only to size the sample source's buffer: 256 segments of 64 KiB give 16,777,216 bytes
     * (16 MiB).
     */
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private Context context;
    private String userAgent;
    private Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
    	 // The volatile hook is read once, so both checks below see the same value even if a patch
    	 // is installed meanwhile.
    	 IncrementalChange localIncrementalChange = $change;
         if (localIncrementalChange != null) {
             Object[] args = new Object[4];
             // Slot 0 holds the array itself so the patch can rewrite the argument slots; slots 1
             // to 3 are read back after the call, so a patch may replace the arguments.
             args[0] = args;
             args[1] = context;
             args[2] = userAgent;
             args[3] = uri;
             localIncrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Landroid/content/Context;Ljava/lang/String;Landroid/net/Uri;)Ljava/lang/Object;", args);
             context = (Context) args[1];
             userAgent = (String) args[2];
             uri = (Uri) args[3];
         }
         if (localIncrementalChange != null) {
             // With a patch present, the patched body runs and the field assignments below are
             // left to it.
             localIncrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/simpleplayer/ExtractorRendererBuilder;Landroid/content/Context;Ljava/lang/String;Landroid/net/Uri;)V", new Object[] { this, context, userAgent, uri });
             return;
         }
        	  this.context = context;
              this.userAgent = userAgent;
              this.uri = uri;
    }

    @Override
    public void buildRenderers(CustomPlayer player) {
    	 IncrementalChange localIncrementalChange = $change;
         if (localIncrementalChange != null) {
             localIncrementalChange._access$dispatch("buildRenderers.(Lcom/briverix/mooc/simpleplayer/CustomPlayer;)V", new Object[] { this, player });
             return;
         }else{
        	  // A new allocator, data source and sample source are created on every call, so each
        	  // build starts with an empty buffer.
        	  Allocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);

              // Build the video renderer.
              Handler mainHandler = player.getMainHandler();
              // With a null listener the meter still measures transfers but reports no bandwidth
              // events.
              DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, null);
              // The data source shares the meter, so the bytes it loads feed the estimate later
              // handed to the player.
              DataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
              // The extractor reads through the data source into allocator segments, buffering up
              // to BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT = 16 MiB; the player gets its events
              // on the main handler, with event source id 0.
              ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                      BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT, mainHandler, player, 0);

              // The only renderer built here decodes video from the sample source with the default
              // codec selector and reports to the player on the main handler.
              MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                      MediaCodecSelector.DEFAULT, 1, 5000, mainHandler, player, 50);
              // Everything is built synchronously, so the renderer and meter reach the player
              // before this method returns.
              player.onRenders(videoRenderer, bandwidthMeter);
	        }
    }

    @Override
    public void cancel() {
    	 // Nothing is left pending once buildRenderers returns, so cancel has no work of its own
    	 // beyond forwarding to a patch.
    	 IncrementalChange localIncrementalChange = $change;
         if (localIncrementalChange != null) {
             localIncrementalChange._access$dispatch("cancel.()V", new Object[] { this });
         }
        // Do nothing.
    }

    // Instant Run constructor entry point, selected by the constructor descriptor in args[0].
    ExtractorRendererBuilder(Object[] args, InstantReloadException e) {
        try {
            String name = (String) args[0];
            // The descriptor is matched by its hashCode. One case leaves the fields at their
            // defaults, the other copies the three arguments into them, and any other descriptor
            // throws with the name and its hash.
            switch (name.hashCode()) {
                case -1968665286:
                    break;
                case -1427136243:
                    this.context = (Context) args[1];
                    this.userAgent = (String) args[2];
                    this.uri = (Uri) args[3];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briverix/mooc/simpleplayer/ExtractorRendererBuilder"));
            }
        } catch (Throwable thrown) {
            // rethrow$ never returns; the throw keyword only marks this path as ending, and
            // checked exceptions pass through unwrapped.
            throw rethrow$(thrown);
        }
    }

    // Lets a patched class call the Object methods of this instance.
    public static Object access$super(ExtractorRendererBuilder builder, String name, Object... args) {
        try {
            Object result;
            // Each case matches a method name by its hashCode and calls Object's implementation
            // through a super$ wrapper. Void methods give null, and int and boolean results are
            // boxed.
            switch (name.hashCode()) {
                case -2128160755:
                    result = builder.super$toString();
                    break;
                case -1600833221:
                    // Timeouts arrive boxed, so they are read through Number and narrowed to long
                    // and int.
                    builder.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    builder.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    builder.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    builder.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    builder.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = builder.super$getClass();
                    break;
                case 244142972:
                    builder.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = builder.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = builder.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = builder.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briverix/mooc/simpleplayer/ExtractorRendererBuilder"));
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not; the RuntimeException return is never reached.
        throw (T) thrown;
    }

    /**
     * Each super$ wrapper calls Object's own implementation via super, so access$super can reach
     * it.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
