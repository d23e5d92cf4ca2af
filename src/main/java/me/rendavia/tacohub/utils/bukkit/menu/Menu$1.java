package me.rendavia.tacohub.utils.bukkit.menu;

public class Menu$1 {
}
