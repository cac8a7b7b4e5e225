/*
 * Holds the connection settings for the source database as a Lombok bean with a builder, and turns
 * url, username and password into a Nutz SimpleDataSource; the builder defaults the dialect to
 * MYSQL.
 */
package club.pritetro.generator.config;

import javax.sql.DataSource;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.nutz.dao.impl.SimpleDataSource;

/**
 * 数据库
 **/
@Data
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class Database {

    /**
     * 方言
     */
    @Builder.Default
    private Dialect type = Dialect.MYSQL;

    /**
     * JDBC 连接串
     */
    private String url;

    /**
     * 库名，读取表时作为 catalog 传入
     */
    private String schame;

    private String username;

    private String password;

    /**
     * Each call builds a new data source, and type and schame are not passed to it.
     */
    public DataSource toDataSource() {
        final SimpleDataSource dataSource = new SimpleDataSource();
        dataSource.setJdbcUrl(getUrl());
        dataSource.setUsername(getUsername());
        dataSource.setPassword(getPassword());
        return dataSource;
    }
}
