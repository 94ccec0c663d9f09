package unnamed;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * 操作单接口执行者
 */
public interface DbExecutor {

    /**
     * 保存对象
     */
    public long insert(Object entity);

    /**
     * 根据查询条件搜索数据
     */
    public <T> ArrayList<T> query(QueryBuilder<T> sql);

    /**
     * 查询表一共有多少数据
     * @param tClass 表关联的类
     */
    public <T> int countTable(Class<T> tClass);
}
