// Stand-in for the platform's database access, by plain JDBC on the route's URL.
package kd.bos.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import kd.bos.algo.DataSet;

public class DB {
    /**
     * The algoKey argument is ignored in this stub, whereas the platform uses it to identify the
     * data set.
     */
    public static DataSet queryDataSet(String algoKey, DBRoute route, String sql) {
        try (Connection connection = route.connect()) {
            return new DataSet(connection.createStatement().executeQuery(sql));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int[] executeBatch(DBRoute route, String sql, List<Object[]> params) {
        try (Connection connection = route.connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (Object[] row : params) {
                for (int i = 0; i < row.length; i++) {
                    statement.setObject(i + 1, row[i]);
                }
                statement.addBatch();
            }
            return statement.executeBatch();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
