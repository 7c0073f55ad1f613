package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class b extends t {
    // Length of the "file:///android_asset/" prefix
    public static final int b;

    public final AssetManager a;

    static {
        b = 22;
    }

    public b(Context context) {
        a = context.getAssets();
    }

    public static String j(r request) {
        return request.d.toString().substring(b);
    }

    @Override
    public boolean c(r request) {
        Uri d = request.d;
        return ("file".equals(d.getScheme()) &&
                !d.getPathSegments().isEmpty() && "android_asset".equals(d.getPathSegments().get(0)));
    }

    @Override
    public t.a f(r request, int i) throws IOException {
        // A missing asset makes open throw IOException, which goes on to the caller.
        InputStream stream = a.open(j(request));
        return new t.a(stream, o.e.DISK);
    }
}
