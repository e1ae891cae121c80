package jp;

public interface b_2 {
    Object get();
}
