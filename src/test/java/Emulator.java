/*
 * Builds a windowless MicroEmulator device for the tests and steps the game without its thread.
 * midlet() wires an EmulatorContext out of no-UI display parts and creates a device from it with a
 * 128x128 display. It installs that device and then registers a fresh NewProject as the current
 * MIDlet. Callers hand the result to a GameCanvas, whose constructor needs both in place.
 */
import java.io.InputStream;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test helper: a windowless MicroEmulator device with the game's 128x128 screen, and the game's
 * MIDlet made the current one so that Image.createImage finds the jar's resources; and a run of
 * frames played as the game's loop plays them.
 */
public class Emulator {
	public static NewProject midlet() throws Exception {
		EmulatorContext context = new EmulatorContext() {
			private DisplayComponent displayComponent = new NoUiDisplayComponent();
			private InputMethod inputMethod = new J2SEInputMethod();
			private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			// Resources resolve through the class of whichever MIDlet is current, so image paths
			// only resolve once a MIDlet is registered below.
			public InputStream getResourceAsStream(String name) {
				return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		DeviceImpl device = DeviceImpl.create(context, Emulator.class.getClassLoader(), DeviceImpl.RESIZABLE_LOCATION, J2SEDevice.class);
		((DeviceDisplayImpl) device.getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 128, 128));
		// Installed before any canvas exists, since the GameCanvas constructor reads the screen
		// size and creates images.
		DeviceFactory.setDevice(device);
		NewProject midlet = new NewProject();
		MIDletBridge.setCurrentMIDlet(midlet);
		return midlet;
	}

	/**
	 * No repaint and no sleep, so each call advances the objects exactly once, as one pass of run
	 * does, and a test can count frames.
	 */
	public static void play(GameCanvas game, int frames) {
		for (int i = 0; i < frames; ++i) {
			game.playFrame();
		}
	}
}
