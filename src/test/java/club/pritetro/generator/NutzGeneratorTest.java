/*
 * Runs NutzGenerator end to end against a live MySQL or MariaDB server. createDatabase builds a
 * scratch schema with two tables before the tests and dropDatabase removes it after them. Each
 * test builds a Project through project, generates into a JUnit temporary folder, then checks the
 * archive's entry names through entries and the written sources through Files.read.
 */
package club.pritetro.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import club.pritetro.generator.config.Config;
import club.pritetro.generator.config.Database;
import club.pritetro.generator.config.Maven;
import club.pritetro.generator.config.Project;
import club.pritetro.generator.config.TemplateDefine;
import club.pritetro.generator.nutz.NutzGenerator;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.nutz.lang.Files;

/**
 * Runs against MySQL/MariaDB: -Ddb.url, -Ddb.user and -Ddb.password, by default 127.0.0.1:3306, root, empty.
 */
class NutzGeneratorTest {

    /**
     * Server URL without a database: project appends the schema to it, while execute connects to
     * the bare server so it can drop and create the schema.
     */
    static final String URL = System.getProperty("db.url", "jdbc:mysql://127.0.0.1:3306");
    static final String USER = System.getProperty("db.user", "root");
    static final String PASSWORD = System.getProperty("db.password", "");
    /**
     * Dropped and recreated before the tests, so any existing schema of this name is lost.
     */
    static final String SCHEMA = "pritetro_generator_test";
    /**
     * Where the generated sources sit inside the project, following packageName
     * club.pritetro.demo.
     */
    static final String SOURCES = "src/main/java/club/pritetro/demo/";

    @BeforeAll
    static void createDatabase() throws SQLException {
        // The DROP lets a run start clean when an earlier run left the schema behind. Both tables
        // carry id and the audit columns the base entity maps, plus prefixed columns such as
        // u_name; u_spot is a POINT, a type the column mapping does not cover.
        execute("DROP DATABASE IF EXISTS " + SCHEMA, "CREATE DATABASE " + SCHEMA,
                "CREATE TABLE " + SCHEMA + ".t_user (id BIGINT AUTO_INCREMENT PRIMARY KEY, u_name VARCHAR(64),"
                        + " u_balance DECIMAL(10, 2), u_birthday DATETIME, u_spot POINT, created_by VARCHAR(32), created_time DATETIME,"
                        + " updated_by VARCHAR(32), updated_time DATETIME)",
                "CREATE TABLE " + SCHEMA + ".t_order_item (id BIGINT AUTO_INCREMENT PRIMARY KEY, o_amount INT,"
                        + " o_note TEXT, created_by VARCHAR(32), created_time DATETIME, updated_by VARCHAR(32),"
                        + " updated_time DATETIME)");
    }

    @AfterAll
    static void dropDatabase() throws SQLException {
        execute("DROP DATABASE " + SCHEMA);
    }

    /**
     * Runs the statements in order on one connection and stops at the first one that throws.
     */
    static void execute(final String... sqls) throws SQLException {
        try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD);
             Statement statement = connection.createStatement()) {
            for (final String sql : sqls) {
                statement.execute(sql);
            }
        }
    }

    /**
     * Returns the builder so a test can add a generate mode, config or template defines before
     * build; the password is a parameter so one test can pass a wrong one.
     */
    static Project.ProjectBuilder project(final Path home, final String password) {
        return Project.builder()
                .home(home.toString())
                .packageName("club.pritetro.demo")
                .database(Database.builder().url(URL + "/" + SCHEMA).schame(SCHEMA).username(USER).password(password).build())
                .maven(Maven.builder().groupId("club.pritetro").artifactId("demo").version("1.0.0").name("demo").build());
    }

    /**
     * Collects entry names only, as a set, so the checks ignore entry order and content.
     */
    static Set<String> entries(final File zip) throws Exception {
        try (ZipFile zipFile = new ZipFile(zip)) {
            return zipFile.stream().map(entry -> entry.getName()).collect(Collectors.toSet());
        }
    }

    @Test
    void genWritesTheProjectAndZipsIt(@TempDir final Path home) throws Exception {
        final File zip = new NutzGenerator().gen(project(home, PASSWORD).build());

        // The archive lands in the home folder as demo.zip, beside the demo code folder.
        assertEquals(home.resolve("demo.zip").toFile(), zip);
        // The exact set expects one entity, service and controller per table, the shared base
        // entity and application class, and no folder entries; t_order_item becomes OrderItem.
        assertEquals(Set.of("pom.xml", "src/main/resources/application.yml", SOURCES + "DemoApplication.java",
                SOURCES + "entity/DemoEntity.java", SOURCES + "entity/User.java", SOURCES + "entity/OrderItem.java",
                SOURCES + "service/UserService.java", SOURCES + "service/OrderItemService.java",
                SOURCES + "controller/UserController.java", SOURCES + "controller/OrderItemController.java"), entries(zip));

        final String user = Files.read(home.resolve("demo/" + SOURCES + "entity/User.java").toFile());
        assertTrue(user.contains("import java.math.BigDecimal;"));
        assertTrue(user.contains("import java.util.Date;"));
        // The column prefix up to the first underscore is dropped, so u_name gives the field name;
        // the check also pins the indent and the newline after the annotation.
        assertTrue(user.contains("@Column(\"u_name\")\n    private String name;"));
        assertTrue(user.contains("@Column(\"u_balance\")\n    private BigDecimal balance;"));
        assertTrue(user.contains("@Column(\"u_birthday\")\n    private Date birthday;"));
        // POINT has no entry in the column mapping.
        assertTrue(user.contains("@Column(\"u_spot\")\n    private Object spot;"));
        // The file ends with the setter for spot, the last column left once the shared ones are
        // dropped.
        assertTrue(user.endsWith("this.spot = spot;\n    }\n}\n"));
        // id and the audit columns must stay out of the subclass, since the base entity maps them.
        assertFalse(user.contains("created_by") || user.contains(" id;"));
        // The prefix is dropped and underscores become slashes, so t_order_item gives /order/item.
        assertTrue(Files.read(home.resolve("demo/" + SOURCES + "controller/OrderItemController.java").toFile())
                .contains("@RequestMapping(\"/order/item\")"));
    }

    @Test
    void partModeKeepsOnlyTheConfiguredTables(@TempDir final Path home) throws Exception {
        // T_ORDER_ITEM still selects t_order_item, so table names in config match regardless of
        // case.
        final File zip = new NutzGenerator().gen(project(home, PASSWORD).generateMode(Project.GenerateMode.PART)
                .config(Config.builder().tables(List.of("T_ORDER_ITEM")).build()).build());

        final Set<String> entries = entries(zip);
        assertTrue(entries.contains(SOURCES + "entity/OrderItem.java"));
        assertFalse(entries.contains(SOURCES + "entity/User.java"));

        // With no tables configured, PART mode keeps none.
        final Set<String> none = entries(new NutzGenerator().gen(project(home.resolve("none"), PASSWORD).generateMode(Project.GenerateMode.PART).build()));
        // Matching by suffix checks only the table files, whatever else the archive holds; this
        // run uses its own none folder so the first archive is untouched.
        assertFalse(none.stream().anyMatch(entry -> entry.endsWith("User.java") || entry.endsWith("OrderItem.java")));
    }

    /**
     * Builds a TemplateDefine from fixed values: the template text, the sub-package the file goes
     * into, and the suffix added to the entity name for the file name.
     */
    static TemplateDefine define(final String template, final String packageName, final String suffix) {
        return new TemplateDefine() {
            @Override
            public String getTemplate() {
                return template;
            }

            @Override
            public String getPackage() {
                return packageName;
            }

            @Override
            public String getJavaNameSuffix() {
                return suffix;
            }
        };
    }

    @Test
    void theProjectsTemplateDefinesAddFilesPerTable(@TempDir final Path home) throws Exception {
        // The second template renders only for t_user, and OrderItemView.java is expected to be
        // absent, so a table whose render is empty gets no file.
        final File zip = new NutzGenerator().gen(project(home, PASSWORD).templateDefines(List.of(
                define("package ${context.project.packageName}.dto;\n\npublic class ${context.table.javaName}Dto {\n}\n", "dto", "Dto"),
                define("<% if (context.table.tableName == \"t_user\") { %>class ${context.table.javaName}View {}<% } %>", "view", "View"))).build());

        final Set<String> entries = entries(zip);
        assertTrue(entries.containsAll(Set.of(SOURCES + "dto/UserDto.java", SOURCES + "dto/OrderItemDto.java", SOURCES + "view/UserView.java")));
        assertFalse(entries.contains(SOURCES + "view/OrderItemView.java"));
        assertEquals("package club.pritetro.demo.dto;\n\npublic class OrderItemDto {\n}\n",
                Files.read(home.resolve("demo/" + SOURCES + "dto/OrderItemDto.java").toFile()));

        // A template that fails to render fails the run.
        assertThrows(RuntimeException.class, () -> new NutzGenerator().gen(project(home.resolve("broken"), PASSWORD)
                .templateDefines(List.of(define("class ${context.table.missing}", "view", "View"))).build()));
    }

    @Test
    void aDatabaseErrorLeavesNoCodeFolder(@TempDir final Path home) {
        // A wrong password must fail the run with an unchecked exception.
        assertThrows(RuntimeException.class, () -> new NutzGenerator().gen(project(home, "wrong").build()));
        // No code folder may be left behind after that failure.
        assertFalse(home.resolve("demo").toFile().exists());
    }
}
