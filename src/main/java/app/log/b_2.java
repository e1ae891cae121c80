package app.log;

/**
 * Another name of Timber's Tree (gm.b_2).
 */
public class b_2 extends gm.b_2 {

    public b_2(Logger2 forest) {
        super(forest);
    }
}
