package z9;

import androidx.viewpager.widget.ViewPager;

/**
 * Renamed name of ViewPager.OnPageChangeListener: a is onPageScrollStateChanged, b onPageSelected,
 * c onPageScrolled (without the pixel offset).
 */
public interface e_2 extends ViewPager.OnPageChangeListener {

    void a(int state);

    void b(int position);

    void c(int position, float positionOffset);

    @Override
    default void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    default void onPageSelected(int position) {
        b(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        c(position, positionOffset);
    }
}
