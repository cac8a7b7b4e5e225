package club.pritetro.generator.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 列映射
 **/
@Builder
@Data
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ColumnMapping {

    /**
     * 是否要引入扩展包
     */
    boolean needImport;

    /**
     * 引入扩展包位置
     */
    String importString;

    /**
     * java映射类型
     */
    String javaTypeName;
}
