package com.squareup.picasso;

/**
 * Renamed name of Picasso: d gives the shared instance (get), g starts a request for a path (load).
 */
public class d0_2 {

    final Picasso picasso;

    public d0_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static d0_2 d() {
        return new d0_2(Picasso.get());
    }

    public j0_2 g(String path) {
        return new j0_2(picasso.load(path));
    }
}
