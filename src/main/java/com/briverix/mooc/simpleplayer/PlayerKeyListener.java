/*
 * Routes key presses from a view to the activity's media controller while keeping Escape, Back and
 * Menu away from it. onKey asks PlayerMainActivity for the controller of the stored activity, lets
 * it dispatch the event, and returns its verdict as the listener's result. The constructors set
 * the one final activity field, and the remaining members let a patched class reach Object's
 * methods.
 */
package com.briverix.mooc.simpleplayer;

import android.view.KeyEvent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

 public class PlayerKeyListener implements View.OnKeyListener {
     // Instant Run hook: when set, calls are forwarded to the patched implementation.
     public static transient volatile IncrementalChange $change;
   /**
    * Set once by either constructor and read on every key event.
    */
   public final PlayerMainActivity activity;
   public PlayerKeyListener(PlayerMainActivity activity) {
     
        // The field is assigned before the hook is checked, so the listener holds its activity
        // whether or not a patch is present; the dispatches that follow only hand the arguments
        // and the new instance to the patch.
        IncrementalChange localIncrementalChange = $change;
         this.activity = activity;
         if (localIncrementalChange != null) {
             Object[] args = new Object[2];
             // Slot 0 holds the array itself so the patch can rewrite the argument slots; slot 1
             // is read back afterwards.
             args[0] = args;
             args[1] = activity;
             localIncrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/simpleplayer/PlayerMainActivity;)Ljava/lang/Object;", args);
             activity = (PlayerMainActivity) args[1];
             localIncrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/simpleplayer/PlayerMainActivity$2;Lcom/briverix/mooc/simpleplayer/PlayerMainActivity;)V", new Object[] { this, activity });
         }
 }
   
   public boolean onKey(final android.view.View v, final int keyCode, final android.view.KeyEvent event) {
     IncrementalChange localIncrementalChange = $change;
     if (localIncrementalChange != null) {
       // With a patch present, its boxed Boolean result is unboxed and returned and the body below
       // is skipped; the key code is boxed to fit the Object[] argument list.
       return ((Boolean)localIncrementalChange._access$dispatch("onKey.(Landroid/view/View;ILandroid/view/KeyEvent;)Z", new Object[] { this, v, new Integer(keyCode), event })).booleanValue();
     }
       // Escape, Back and Menu return false, so the event is not consumed and goes on to the view
       // and activity. Every other key goes to the controller on both down and up, since the
       // action is not checked.
       if (keyCode != android.view.KeyEvent.KEYCODE_ESCAPE && keyCode != android.view.KeyEvent.KEYCODE_BACK && keyCode != android.view.KeyEvent.KEYCODE_MENU) {
     	        // The controller's own return value decides whether the key counts as consumed.
     	        return PlayerMainActivity.getPlayerMediaController(activity).dispatchKeyEvent(event);
       } else {
    	   return false;
       }
     
   }

    // Instant Run constructor entry point, selected by the constructor descriptor in args[0].
    PlayerKeyListener(Object[] args, InstantReloadException e) {
        PlayerMainActivity outer = null;
        try {
            String name = (String) args[0];
            // The descriptor in args[0] is matched by its hashCode: one case leaves outer null,
            // the other takes the activity from args[1], and any other descriptor throws with the
            // name and its hash.
            switch (name.hashCode()) {
                case -1968665286:
                    break;
                case 1257254404:
                    outer = (PlayerMainActivity) args[1];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briverix/mooc/simpleplayer/PlayerMainActivity$2"));
            }
        } catch (Throwable thrown) {
            // rethrow$ never returns; throw only marks this path as ending, and checked exceptions
            // pass through unwrapped.
            throw rethrow$(thrown);
        }
        // activity is final, so the switch only chooses the value and the single assignment happens
        // here.
        this.activity = outer;
    }

    // Lets a patched class call the Object methods of this instance.
    public static Object access$super(PlayerKeyListener target, String name, Object... args) {
        try {
            Object result;
            // Each case calls Object's implementation through a super$ wrapper. Void methods yield
            // null, wait timeouts are read through Number, and int and boolean results are boxed.
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = target.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briverix/mooc/simpleplayer/PlayerMainActivity$2"));
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets a checked throwable be thrown as it is; the RuntimeException return
        // type is never reached.
        throw (T) thrown;
    }

    /**
     * Calls Object's implementation via super so access$super can reach it.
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
