// Stand-in for the app's backend: the store helper (SQL with parameters over the server's H2 connection).
package backend;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Db {

    private final Connection connection;

    Db(Connection connection) {
        this.connection = connection;
    }

    /**
     * Rows as maps from column label to text (dates as "yyyy-MM-dd HH:mm:ss", binary and BLOBs as bytes, SQL NULL as null).
     * Unquoted labels, which H2 upper-cases, come back in lower case; quoted labels stay as written.
     */
    List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String label = md.getColumnLabel(i);
                    row.put(label.equals(label.toUpperCase()) ? label.toLowerCase() : label, text(rs.getObject(i)));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    /** The first row, or null. */
    Map<String, Object> one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = query(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    int count(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args)) {
            return st.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement st = connection.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            st.setObject(i + 1, args[i]);
        }
        return st;
    }

    private static Object text(Object value) throws SQLException {
        if (value == null || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Blob) {
            return ((Blob) value).getBytes(1, (int) ((Blob) value).length());
        }
        if (value instanceof Timestamp) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }
}
