package club.pritetro.generator;

import club.pritetro.generator.config.Database;
import club.pritetro.generator.config.Maven;
import club.pritetro.generator.config.Project;
import club.pritetro.generator.nutz.NutzGenerator;

/**
 * Generates a Nutz project from a database.
 * Arguments: JDBC url, schema, user, home folder, then the password (empty when left out).
 */
public class Example {

    public static void main(final String[] args) {
        final Project project = Project.builder()
                .home(args[3])
                .packageName("club.pritetro.demo")
                .database(Database.builder().url(args[0]).schame(args[1]).username(args[2]).password(args.length > 4 ? args[4] : "").build())
                .maven(Maven.builder().groupId("club.pritetro").artifactId("demo").version("1.0.0").name("demo").build())
                .build();
        System.out.println(new NutzGenerator().gen(project));
    }
}
