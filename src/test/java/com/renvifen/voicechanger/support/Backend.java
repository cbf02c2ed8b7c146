package com.renvifen.voicechanger.support;

import com.renvifen.network.network.KtRetrofit;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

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

  /**
   * Until closed, the app's Retrofit answers each request whose path ends with one of these with
   * HTTP 500 and no body, as a failing server would.
   */
  public static AutoCloseable failing(String... paths) throws ReflectiveOperationException {
    return intercepting(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
        .code(500).message("Server Error").body(ResponseBody.create(null, "")).build(), paths);
  }

  /**
   * Until closed, the app's Retrofit hands each request whose path ends with one of these to the
   * interceptor; services made meanwhile keep doing so.
   */
  public static AutoCloseable intercepting(Interceptor interceptor, String... paths)
      throws ReflectiveOperationException {
    Field field = KtRetrofit.class.getDeclaredField("retrofit");
    field.setAccessible(true);
    Retrofit original = (Retrofit) field.get(KtRetrofit.INSTANCE);
    OkHttpClient client = ((OkHttpClient) original.callFactory()).newBuilder().addInterceptor(chain -> {
      for (String path : paths) {
        if (chain.request().url().encodedPath().endsWith(path)) {
          return interceptor.intercept(chain);
        }
      }
      return chain.proceed(chain.request());
    }).build();
    field.set(KtRetrofit.INSTANCE, original.newBuilder().client(client).build());
    return () -> field.set(KtRetrofit.INSTANCE, original);
  }

  /** Until closed, requests whose path ends with one of these get their answer once the latch opens. */
  public static AutoCloseable holding(CountDownLatch answer, String... paths) throws ReflectiveOperationException {
    return intercepting(chain -> {
      try {
        answer.await();
      } catch (InterruptedException e) {
        throw new IOException(e);
      }
      return chain.proceed(chain.request());
    }, paths);
  }
}
