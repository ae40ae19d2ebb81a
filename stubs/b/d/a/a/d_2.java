// Stand-in for the ffmpeg library's entry point; runs the system /usr/bin/ffmpeg.
package b.d.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {

    private static final String BINARY = "/usr/bin/ffmpeg";
    private static d_2 instance;

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /**
     * In this stub, loading installs no binary: it only checks that the system /usr/bin/ffmpeg is
     * an executable file and then calls c() at once, whereas the library prepares its own bundled
     * binary.
     */
    public void a(g handler) throws b.d.a.a.k.a_2 {
        File file = new File(BINARY);
        if (!file.isFile() || !file.canExecute()) {
            throw new b.d.a.a.k.a_2(BINARY + " is missing or not executable");
        }
        handler.c();
    }

    public void a(final String[] cmd, final c_2 handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> handler.a());
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int code;
            try {
                List<String> args = new ArrayList<>();
                args.add(BINARY);
                args.addAll(Arrays.asList(cmd));
                // stdout is merged into stderr so one reader drains both and nothing blocks.
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                process.getOutputStream().close();
                Reader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                StringBuilder line = new StringBuilder();
                int ch;
                while ((ch = reader.read()) != -1) {
                    output.append((char) ch);
                    if (ch == '\r' || ch == '\n') {
                        post(main, handler, line);
                    } else {
                        line.append((char) ch);
                    }
                }
                post(main, handler, line);
                reader.close();
                code = process.waitFor();
            } catch (IOException | InterruptedException e) {
                output.append(e);
                code = -1;
            }
            final String text = output.toString();
            final boolean ok = code == 0;
            main.post(() -> {
                if (ok) {
                    handler.c(text);
                } else {
                    handler.a(text);
                }
                handler.b();
            });
        }).start();
    }

    private static void post(Handler main, final c_2 handler, StringBuilder line) {
        if (line.length() > 0) {
            final String text = line.toString();
            main.post(() -> handler.b(text));
            line.setLength(0);
        }
    }
}
