package handlers;

import java.util.concurrent.Executor;

/** An executor that callbacks run on. */
public interface WeatherHandler extends Executor {
}
