package sqlite;

import android.content.Context;

/** What an {@link OpenHelperFactory} needs to open a database: the context and the file name. */
public final class Configuration {
  public final Context context;
  public final String name;

  public Configuration(Context context, String name) {
    this.context = context;
    this.name = name;
  }
}
