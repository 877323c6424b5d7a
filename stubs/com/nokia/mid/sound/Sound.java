/*
 * Stand-in for the Nokia UI API's Sound, the phone's tone player (a device, not rebuilt here):
 * it keeps the tone bytes and prints one line on play and on stop.
 */
package com.nokia.mid.sound;

public class Sound {
	public byte[] data;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void play(int loops) {
		System.out.println("Sound: play " + this.data.length + " bytes, " + loops + " time(s)");
	}

	public void stop() {
		System.out.println("Sound: stop " + this.data.length + " bytes");
	}
}
