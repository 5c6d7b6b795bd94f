package com.elsatra.strikerairforce;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.elsatra.strikerairforce.GameWorld.GameWorld;
import com.elsatra.strikerairforce.Handler.PlayHandler;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Hosts the game from AndroidLauncher under Robolectric and plays the GL thread's part, which
 * Robolectric never runs: a GL stand-in, the surface created and sized (480 x 800 pixels, so a
 * pixel is a game unit), and frames drawn 1/60 s apart as on a phone. Touches and keys go to the
 * libGDX view as a finger would give them.
 */
public final class GameHost {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final long FRAME_NANOS = 16_666_667L;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = standIn(GL10.class);
    private final Field lastFrameTime;

    private GameHost(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        // setGL20 before onSurfaceCreated, so that setupGL keeps the stand-in.
        graphics.setGL20(standIn(GL20.class));
        graphics.onSurfaceCreated(gl10, null);
        // The first onSurfaceChanged runs MainGame.create().
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Starts the game from AndroidLauncher (setup: the window must be attached for the surface). */
    public static GameHost launch() {
        // MediaPlayer is shadowed: without media info for a data source, setDataSource throws.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The game's statics outlive a test: start as a new process, with no world and no sign-in yet.
        GameWorld.Instance = null;
        try {
            Field signedIn = GameSupporter.class.getDeclaredField("hasLoginSuccess");
            signedIn.setAccessible(true);
            signedIn.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new GameHost(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /** Launches and waits through the splash screen and the menu's fade-in. */
    public static GameHost launchToMenu() {
        GameHost host = launch();
        host.until(() -> GameWorld.Instance != null && host.world().IsMenu()
                && !host.world().getMenuHandler().IsUpdate(), 300);
        return host;
    }

    public GameWorld world() {
        return GameWorld.Instance;
    }

    public PlayHandler play() {
        return world().getPlayHandler();
    }

    /** Frames until a dialog has slid in and stopped. */
    public void untilDialogOpen() {
        until(() -> !world().isDialogNotShow() && world().getDialogHandler().getActor().getActions().size == 0, 120);
    }

    /** Frames until the open dialog has slid out and is gone. */
    public void untilDialogClosed() {
        until(() -> world().isDialogNotShow(), 120);
    }

    /** Taps PLAY on the menu and waits through the menu's fade-out into the run. */
    public void startRun() {
        tap(240, 205);
        until(() -> world().IsPlaying() && play().IsPlay(), 100);
    }

    /** A field of the program's own objects, read where the program leaves it. */
    public static Object field(Object target, String name) {
        try {
            return declared(target, name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setField(Object target, String name, Object value) {
        try {
            declared(target, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field declared(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** n frames; each runs the posted runnables, the input events, then render(). */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            try {
                lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(gl10);
        }
    }

    /** Frames until the condition holds, at most maxFrames; fails when it never does. */
    public void until(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) frames(1);
        assertTrue("condition not reached in " + maxFrames + " frames", condition.getAsBoolean());
    }

    /** A finger down then up at (x, y), and a frame for the game to see it. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** A tap at {x, y}. */
    public void tap(float[] at) {
        tap(at[0], at[1]);
    }

    /** A finger put down at one place and moved to another in steps, a frame each. */
    public void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frames(1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        frames(1);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The BACK key pressed and released, and a frame for the game to see it. */
    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /**
     * Runs activity lifecycle steps that make AndroidGraphics wait for the GL thread (pause waits
     * for a frame, destroy without a time limit), while a stand-in GL thread answers.
     */
    public void withGlThread(Runnable lifecycleSteps) {
        AtomicBoolean done = new AtomicBoolean();
        Thread gl = new Thread(() -> {
            while (!done.get()) {
                if (flag("pause") || flag("destroy")) graphics.onDrawFrame(gl10);
                else SystemClock.sleep(1);
            }
        }, "GL thread stand-in");
        gl.setDaemon(true);
        gl.start();
        try {
            lifecycleSteps.run();
        } finally {
            done.set(true);
        }
    }

    private boolean flag(String name) {
        try {
            Field f = AndroidGraphics.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GL stand-in: the version is OpenGL ES 2.0, IntBuffer arguments get 1 at index 0 (compile and
     * link status OK), int results are 1 but glGetError is 0, other Strings are "", the rest are
     * no-ops.
     */
    private static final InvocationHandler FAKE_GL = (proxy, method, args) -> {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof IntBuffer && ((IntBuffer) arg).capacity() > 0) ((IntBuffer) arg).put(0, 1);
            }
        }
        Class<?> type = method.getReturnType();
        if (method.getName().equals("glGetString")) return args[0].equals(GL10.GL_VERSION) ? "OpenGL ES 2.0" : "";
        if (type == int.class) return method.getName().equals("glGetError") ? 0 : 1;
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        return null;
    };

    private static <T> T standIn(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[]{type}, FAKE_GL));
    }
}
