// Stand-in for the platform's database route: the setting db.<route key> holds its JDBC URL,
// else an in-memory H2 database of that name.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBRoute {
    private final String routeKey;

    public DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }

    public static DBRoute of(String routeKey) {
        return new DBRoute(routeKey);
    }

    Connection connect() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db." + routeKey,
                "jdbc:h2:mem:" + routeKey + ";DB_CLOSE_DELAY=-1"));
    }
}
