package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.TaskStats;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.TaskResult;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.model.ToDoResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 任务服务
 */

public interface TaskService {

    /**
     * 获取任务列表
     */
    @GET( "v1/task/listing" )
    Call<TaskResult> getTaskList( @QueryMap Map<String, String> queryMap );

    /**
     * 新建任务
     */
    @POST( "v1/task" )
    @FormUrlEncoded
    Call<Task> createTask( @FieldMap Map<String, String> queryMap, @Field( "uid" ) Long uid, @Field( value = "results", encoded = true ) String resultList,
                           @Field( "title" ) String title, @Field( value = "uids", encoded = true ) String userIdList, @Field( value = "tags", encoded = true ) String tags,
                           @Field( "duetime" ) String duetime, @Field( "summary" ) String summary, @Field( "type" ) int type
    );

    /**
     * 修改任务
     */
    @POST( "v1/task/{taskId}" )
    @FormUrlEncoded
    Call<Task> modifyTask( @FieldMap Map<String, String> queryMap, @Path( "taskId" ) Long tid, @Field( "uid" ) Long uid, @Field( value = "results", encoded = true ) String resultList,
                           @Field( "title" ) String title, @Field( value = "uids", encoded = true ) String userIdList, @Field( value = "tags", encoded = true ) String tags,
                           @Field( "duetime" ) String duetime, @Field( "summary" ) String summary, @Field( "type" ) int type
    );

    /**
     * 完成任务
     *
     * @param status   任务状态
     */
    @POST( "v1/task/{taskId}" )
    @FormUrlEncoded
    Call<Task> completeTask( @FieldMap Map<String, String> queryMap, @Path( "taskId" ) Long tid, @Field( "status" ) int status );

    /**
     * 查询任务
     */
    @GET( "v1/task/{taskId}" )
    Call<Task> getTask( @QueryMap Map<String, String> queryMap, @Path( "taskId" ) Long tid );

    /**
     * 删除任务
     *
     * @param tid      要删除的任务ID
     */
    @DELETE( "v1/task" )
    Call<TaskResult> deleteTask( @QueryMap Map<String, String> queryMap, @Query( "tid" ) long tid );

    /**
     * 获取某人某任务的todo列表
     *
     * @param tid      目标任务id
     * @param start    起始序号
     * @param status   查看todo的状态
     * @param target   获取todo的人员id
     */
    @GET( "v1/task/todo/listing" )
    Call<ToDoResult> getToDoList( @QueryMap Map<String, String> queryMap, @Query( "tid" ) long tid, @Query( "start" ) int start, @Query( "status" ) int status, @Query( "result" ) Integer result, @Query( "assigned" ) Integer assigned, @Query( "uid" ) Long target );

    /**
     * 添加任务代办人
     *
     * @param tid      目标任务id
     * @param target   目标任务代办人id
     */
    @POST( "v1/task/todo" )
    @FormUrlEncoded
    Call<ToDo> addTaskTodo( @QueryMap Map<String, String> queryMap, @Field( "tid" ) long tid, @Field( "target" ) long target );

    /**
     * 删除任务代办人
     *
     * @param tid      目标任务id
     * @param target   目标任务的代办人
     */
    @DELETE( "v1/task/todo" )
    Call<TaskResult> deleteTaskTodo( @QueryMap Map<String, String> queryMap, @Query( "tid" ) long tid, @Query( "target" ) Long target );


    /****************************************************************************************
     *
     * todo 中的接口
     *
     */

    /**
     * 添加快速反馈
     */
    @POST( "v1/task/todo/bulk" )
    @FormUrlEncoded
    Call<Task> addTaskBulk( @FieldMap Map<String, String> queryMap, @Field( "tid" ) long tid, @Field( "command" ) String command
    );

    /**
     * 分配一个人处理任务
     */
    @POST( "v1/task/todo/assign" )
    @FormUrlEncoded
    Call<ToDo> assignTodo( @FieldMap Map<String, String> queryMap, @Field( "tid" ) Long tid, @Field( "target" ) Long userId, @Field( "uid" ) Long operatorId );

    /**
     * 更新任务状态
     *
     * @param tid      目标任务id
     * @param target   目标任务代办人id
     */
    @POST( "v1/task/todo" )
    @FormUrlEncoded
    Call<ToDo> completeTodo( @FieldMap Map<String, String> queryMap, @Field( "tid" ) long tid, @Field( "target" ) long target, @Field( "status" ) int status, @Field( "memo" ) String memo,
                             @Field( "duetime" ) Long dueDate, @Field( "result" ) int result, @Field( value = "uids", encoded = true ) String userIdLi, @Field( "pid" ) long parentId
    );

    /**
     * This overload of completeTodo sends a single uid field instead of the pre-encoded uids list;
     * every other field is the same. The two overloads differ only in the type of that argument,
     * String versus Long, so a literal null there fails to compile as ambiguous; pass a typed
     * variable or add a cast. Retrofit leaves out a form field whose value is null, so for example
     * a null dueDate sends no duetime field.
     */
    @POST( "v1/task/todo" )
    @FormUrlEncoded
    Call<ToDo> completeTodo( @FieldMap Map<String, String> queryMap, @Field( "tid" ) long tid, @Field( "target" ) long target, @Field( "status" ) int status, @Field( "memo" ) String memo,
                             @Field( "duetime" ) Long dueDate, @Field( "result" ) int result, @Field( "uid" ) Long userId, @Field( "pid" ) long parentId
    );

    /**
     * 获取todo统计数据
     *
     * @param tid      目标任务id
     */
    @GET( "v1/stats/task/result/todo?tid=x" )
    Call<TaskStats> getTodoStats( @QueryMap Map<String, String> queryMap, @Query( "tid" ) Long tid );


    /**
     * 搜索todo
     */
    @GET( "v1/search/todo" )
    Call<ToDoResult> getSearchTodo( @QueryMap Map<String, String> queryMap, @Query( "word" ) String word, @Query( "tid" ) long eventId );


    /**
     * 批量修改任务代办人员
     *
     * @param tid         task id
     */
    @POST( "v1/task/todo/diff" )
    @FormUrlEncoded
    Call<Task> batchRmoveTask( @FieldMap Map<String, String> queryMap, @Field( "params" ) String userListStr, @Field( "tid" ) Long tid, @Field( "type" ) int cmd );
}
