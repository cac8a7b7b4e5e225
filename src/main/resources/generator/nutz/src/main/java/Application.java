/*
 * Template for the generated Spring Boot entry class, named from ${context.upperedName}; its dao
 * bean wraps Spring's DataSource in a NutDao for the generated services.
 */
package ${context.packageName};

import javax.sql.DataSource;

import org.nutz.dao.Dao;
import org.nutz.dao.impl.NutDao;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class ${context.upperedName}Application {

    public static void main(final String[] args) {
        SpringApplication.run(${context.upperedName}Application.class, args);
    }

    @Bean
    public Dao dao(final DataSource dataSource) {
        return new NutDao(dataSource);
    }
}
