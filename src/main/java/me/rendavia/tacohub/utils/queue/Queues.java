package me.rendavia.tacohub.utils.queue;

/**
 * The queue plug-in that config.yml names; anything else is NONE, which sends through the proxy.
 */
public enum Queues {
    EZQUEUE,
    PORTAL,
    NONE
}
