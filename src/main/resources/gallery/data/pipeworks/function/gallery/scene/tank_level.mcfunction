function pipeworks:gallery/clear
fill ~14 ~ ~-6 ~14 ~2 ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"tank level",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/tank_level"}},"","",""]}}
