// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.selrono.grabb.data.ConversationDao;
import com.selrono.grabb.data.MessageListDao;
import com.selrono.grabb.data.RewardDao;

import com.greendao.gen.ConversationDaoDao;
import com.greendao.gen.MessageListDaoDao;
import com.greendao.gen.RewardDaoDao;

/**
 * Builds one DAO per entity for a chosen identity scope type, from configs cloned out of
 * DaoMaster's map, and registers each DAO under its entity class.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoDaoConfig;
    private final DaoConfig messageListDaoDaoConfig;
    private final DaoConfig rewardDaoDaoConfig;

    private final ConversationDaoDao conversationDaoDao;
    private final MessageListDaoDao messageListDaoDao;
    private final RewardDaoDao rewardDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, so its cache is not shared with
        // other sessions from the same master. If the class was not registered in DaoMaster, get
        // returns null and this line throws.
        conversationDaoDaoConfig = daoConfigMap.get(ConversationDaoDao.class).clone();
        conversationDaoDaoConfig.initIdentityScope(type);

        messageListDaoDaoConfig = daoConfigMap.get(MessageListDaoDao.class).clone();
        messageListDaoDaoConfig.initIdentityScope(type);

        rewardDaoDaoConfig = daoConfigMap.get(RewardDaoDao.class).clone();
        rewardDaoDaoConfig.initIdentityScope(type);

        // The DAOs come after the configs because each needs its config's identity scope already
        // set up.
        conversationDaoDao = new ConversationDaoDao(conversationDaoDaoConfig, this);
        messageListDaoDao = new MessageListDaoDao(messageListDaoDaoConfig, this);
        rewardDaoDao = new RewardDaoDao(rewardDaoDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic methods, which take
        // an entity or its class, can find the DAO.
        registerDao(ConversationDao.class, conversationDaoDao);
        registerDao(MessageListDao.class, messageListDaoDao);
        registerDao(RewardDao.class, rewardDaoDao);
    }

    /**
     * Empties the three identity caches; later reads then build new objects instead of returning
     * cached ones.
     */
    public void clear() {
        conversationDaoDaoConfig.clearIdentityScope();
        messageListDaoDaoConfig.clearIdentityScope();
        rewardDaoDaoConfig.clearIdentityScope();
    }

    public ConversationDaoDao getConversationDaoDao() {
        return conversationDaoDao;
    }

    public MessageListDaoDao getMessageListDaoDao() {
        return messageListDaoDao;
    }

    public RewardDaoDao getRewardDaoDao() {
        return rewardDaoDao;
    }

}
