package com.renvifen.voicechanger.support;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM unless something already listens
 * on 127.0.0.1:80; the app reaches it through the hosts file given in surefire's argLine.
 */
public final class Backend {
  private static boolean started;

  private Backend() {}

  public static synchronized void ensureRunning() {
    if (started || listening()) {
      started = true;
      return;
    }
    try {
      File log = new File("target/voice-server.log");
      ProcessBuilder builder = new ProcessBuilder("bash", "stubs/server/start.sh")
          .redirectErrorStream(true)
          .redirectOutput(log);
      builder.environment().put("VOICE_SERVER_DATA", new File("target/voice-server").getAbsolutePath());
      Process process = builder.start();
      Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
      long deadline = System.currentTimeMillis() + 600_000;
      while (!listening()) {
        if (!process.isAlive() || System.currentTimeMillis() > deadline) {
          throw new IllegalStateException("backend did not start, see " + log);
        }
        Thread.sleep(250);
      }
      started = true;
    } catch (IOException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean listening() {
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
