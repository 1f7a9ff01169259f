// Stand-in for com.google.firebase:firebase-storage (StorageReference): a path in the bucket; putFile
// copies the file there and getDownloadUrl answers an http URL of the copy, which a small server on
// this machine's loopback address (a free port, started on first use) serves from the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private static HttpServer server;
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    public UploadTask putFile(Uri uri) {
        // The copy runs at once on the calling thread, before putFile returns, whereas the real
        // upload runs in the background.
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
            file.getParentFile().mkdirs();
            long bytes = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(bytes, new StorageMetadata(this)), null);
        } catch (IOException e) {
            return new UploadTask(null, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File root = FirebaseStorage.getInstance().getReference().file;
        try {
            // A URL is given even when nothing was stored at this path, whereas the real call
            // fails with an object-not-found error.
            return Tasks.forResult(Uri.parse(serverUrl() + root.toURI().relativize(file.toURI()).getRawPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** The base URL of the server that answers each path with that file of the bucket. */
    private static synchronized String serverUrl() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                File found = new File(FirebaseStorage.getInstance().getReference().file, exchange.getRequestURI().getPath());
                if (!found.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, found.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(found.toPath(), out);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }
}
