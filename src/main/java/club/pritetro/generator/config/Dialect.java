package club.pritetro.generator.config;

/**
 * 数据库方言，其名称即列映射文件中的键
 **/
public enum Dialect {

    /**
     * MySQL / MariaDB
     */
    MYSQL
}
